/*
 * Robolectric tests of the push path: a JSON message delivered as the "message" extra to
 * DeliveryGcmListenerService is stored, announced in a notification and shown on the chat screen,
 * or, when it carries nr_comando, turned into queued work for ManifestoService. The push,
 * notifications and chatRows helpers start the listener service and read back the notification
 * manager and the chat list, while login, loadManifest, startDelivery and idle come from AppTest.
 * A third test runs RegistrationIntentService by hand and checks that a repeat start registers
 * again only after the package versionCode changes.
 */
package com.br.dornelin.Services;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.widget.ListView;

import com.br.dornelin.AppTest;
import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Enums.TipoComando;
import com.br.dornelin.Fragments.BuscaManifestoFragment;
import com.br.dornelin.Fragments.ChatDetalheFragment;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.R;
import com.google.android.gms.gcm.GcmPubSub;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    /**
     * The sender "123" and the raw JSON go in as extras, and create() then startCommand(0, 1) run
     * onCreate and onStartCommand with flags 0 and start id 1 on the test thread.
     */
    private static void push(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryGcmListenerService.class)
                .putExtra("from", "123").putExtra("message", json);
        Robolectric.buildService(DeliveryGcmListenerService.class, intent).create().startCommand(0, 1);
        idle();
    }

    /**
     * Reads the notifications posted so far through the Robolectric shadow of the
     * NotificationManager; the tests take index 0 only right after the first post they expect.
     */
    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Counts the adapter rows of lvChat, so the chat screen must be on display: with no such view
     * the cast yields null and getAdapter throws NullPointerException.
     */
    private static int chatRows(Delivery delivery) {
        return ((ListView) delivery.findViewById(R.id.lvChat)).getAdapter().getCount();
    }

    @Test
    public void messageIsStoredNotifiedAndShownOnTheMessagesScreen() {
        login();
        push("{\"id_Mensagem\":71,\"id_Cliente\":3474,\"id_Destinatario\":\"10\",\"ds_Mensagem\":\"Passe na filial\",\"dt_Mensagem\":\"2025-06-02T10:00:00\"}");
        // loadAll().get(0) assumes the message table held no row before this push.
        assertEquals("Passe na filial", DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getMensagemDao().loadAll().get(0).getDs_Mensagem());
        Notification n = notifications().get(0);
        assertEquals("Passe na filial", shadowOf(n).getContentText().toString());

        // Opens the activity with the intent saved inside the notification's PendingIntent, as a
        // tap would, and setup() takes it through create, start, resume and visible.
        ActivityController<Delivery> aberta = Robolectric.buildActivity(Delivery.class, shadowOf(n.contentIntent).getSavedIntent()).setup();
        Delivery chat = aberta.get();
        idle();
        assertTrue(chat.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChatDetalheFragment);
        assertEquals(1, chatRows(chat));

        // Pushed while the chat screen stays open, so the row count must rise from 1 to 2 without
        // the activity being rebuilt.
        push("{\"id_Mensagem\":72,\"id_Cliente\":3474,\"id_Destinatario\":\"10\",\"ds_Mensagem\":\"Rota alterada\",\"dt_Mensagem\":\"2025-06-02T10:05:00\"}");
        assertEquals(2, chatRows(chat));

        // another screen picked since, a recreated activity keeps it
        shadowOf(chat).clickMenuItem(R.id.action_buscaManifesto);
        idle();
        // recreate() saves the instance state and builds a new activity from it, so the fragment
        // choice has to come through that round trip.
        assertTrue(aberta.recreate().get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof BuscaManifestoFragment);
    }

    @Test
    public void commandMessageRunsTheMatchingSyncAndReportsTheReload() {
        loadManifest(1001);
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so that getNextStartedService returns the work started by this push and not a
        // service started before it.
        shadowOf(app).clearStartedServices();
        push("{\"id_Mensagem\":73,\"id_Cliente\":3474,\"id_Destinatario\":\"10\",\"ds_Mensagem\":\"Manifesto alterado\",\"nr_comando\":6,\"ds_Extra\":\"5001\"}");
        assertTrue(notifications().isEmpty());
        // A command message posts no notification; here nr_comando 6 maps to
        // TipoComando.OBTERMANIFESTO and the ds_Extra text "5001" arrives as the long extra id
        // 5001.
        Intent work = shadowOf(app).getNextStartedService();
        assertEquals(ManifestoService.class.getName(), work.getComponent().getClassName());
        assertEquals(TipoComando.OBTERMANIFESTO, work.getSerializableExtra("command"));
        assertEquals(5001L, work.getLongExtra("id", 0));
        // Robolectric only records started services, so the queued work is run by calling
        // onHandleWork directly.
        Robolectric.buildService(ManifestoService.class, work).create().get().onHandleWork(work);
        idle();
        // The reload notice names manifest 1001, the one loaded at the start, not the 5001 sent in
        // ds_Extra, and the stored command message gets a reading date.
        assertEquals("O manifesto 1001 foi atualizado em seu celular", shadowOf(notifications().get(0)).getContentText().toString());
        assertNotNull(DatabaseManager.getInstance(app).getDaoSession().getMensagemDao().loadAll().get(0).getDt_Leitura());

        shadowOf(app).clearStartedServices();
        push("{\"id_Mensagem\":74,\"id_Cliente\":3474,\"id_Destinatario\":\"10\",\"ds_Mensagem\":\"Finalizados\",\"nr_comando\":8}");
        // nr_comando 8 starts work even with no ds_Extra, carrying command
        // ANALISARMANIFESTOSFINALIZADOS.
        assertEquals(TipoComando.ANALISARMANIFESTOSFINALIZADOS, shadowOf(app).getNextStartedService().getSerializableExtra("command"));
    }

    @Test
    public void registrationStoresTokenAndVersionOnFirstRunAndNewVersion() {
        Application app = RuntimeEnvironment.getApplication();
        startDelivery();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), intent.getComponent().getClassName());
        // A one-element array lets the anonymous receiver hand back its Bundle; with a null
        // Handler, ResultReceiver.send calls onReceiveResult at once on the sending thread, so
        // result[0] is filled by the time onHandleIntent returns.
        final Bundle[] result = new Bundle[1];
        intent.putExtra(RegistrationIntentService.RECEIVER, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                result[0] = data;
            }
        });
        // Called directly for the same reason as onHandleWork in the command test: started
        // services are only recorded, never run.
        Robolectric.buildService(RegistrationIntentService.class, intent).create().get().onHandleIntent(intent);

        DornelinPreferences prefs = new DornelinPreferences(app);
        assertFalse(prefs.getTokenGCM().isEmpty());
        assertEquals(1L, prefs.getId_Versao());
        assertTrue(GcmPubSub.getInstance(app).getTopics().contains("/topics/global"));
        assertTrue(((ResultadoOperacao) result[0].getSerializable(RegistrationIntentService.RETORNO)).get_sucesso());

        shadowOf(app).clearStartedServices();
        startDelivery();
        // With nothing changed, a second start launches no service; raising the package's
        // versionCode to 2 below makes the next start register again.
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        startDelivery();
        assertEquals(RegistrationIntentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
