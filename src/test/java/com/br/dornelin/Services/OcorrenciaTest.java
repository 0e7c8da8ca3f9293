/*
 * Drives the item detail screen after a manifest is loaded: recording occurrences through the
 * spinner and confirmation dialog, capturing a signature in AssinaturaActivity, finishing a
 * manifest from the options menu, and running the ManifestoService pass the app queues. open
 * clears the services started while loading, so sync reads the intent queued by the action under
 * test. sync insists that this intent is a full pass with no "command" extra and runs it on the
 * test thread. The tests then check item status, what the server recorded, and which detail
 * controls stay usable.
 */
package com.br.dornelin.Services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.br.dornelin.Activities.AssinaturaActivity;
import com.br.dornelin.AppTest;
import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.ManifestoItem;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.ManifestoListaTest;
import com.br.dornelin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Arrival and its sync, occurrences, signature, finishing the manifest. */
public class OcorrenciaTest extends AppTest {

    /**
     * Reads the item fresh from the DAO session, so the tests see what the screen saved.
     */
    private static ManifestoItem item(Delivery delivery, long id) {
        return DatabaseManager.getInstance(delivery).getDaoSession().getManifestoItemDao().load(id);
    }

    /** Loads the manifest, opens the item at this row confirming arrival, and forgets the services started so far. */
    private static Delivery open(long manifesto, int position) {
        Delivery delivery = loadManifest(manifesto);
        ManifestoListaTest.openItem(delivery, position, true);
        // Without this, sync would pick up a service queued by loading or opening instead of the
        // one the tested action queues.
        shadowOf(delivery.getApplication()).clearStartedServices();
        return delivery;
    }

    /** Picks an occurrence of the catalogue (ids 1 to 4, listed in that order) and taps "Gravar", "Sim". */
    private static void record(Delivery delivery, long ocorrencia) {
        ((Spinner) delivery.findViewById(R.id.spOcorrrencias)).setSelection((int) ocorrencia - 1);
        click(delivery, R.id.btGravarOcorrencia);
        ManifestoListaTest.button(AlertDialog.BUTTON_POSITIVE);
    }

    /** Runs the work of the ManifestoService intent queued first: a full pass (no command). */
    private static void sync(Delivery delivery) {
        Intent intent = shadowOf(delivery.getApplication()).getNextStartedService();
        assertEquals(ManifestoService.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.hasExtra("command"));
        // Unlike ManifestoServiceTest's runner, this one does not idle afterwards. Only the
        // recorded requests and the stored rows are checked.
        Robolectric.buildService(ManifestoService.class, intent).create().get().onHandleWork(intent);
    }

    @Test
    public void confirmedArrivalReachesTheServerOnTheNextSync() {
        Delivery delivery = open(1001, 1);
        // Opening the item with arrival confirmed stores the arrival date at once. The next pass
        // sends exactly one arrival and flags it "S".
        assertNotNull(item(delivery, 10012).getDt_ChegadaLocal());
        delivery.enqueueWork();
        sync(delivery);
        assertEquals(1, server.received("ManifestoItemChegada").size());
        assertEquals("10012", server.received("ManifestoItemChegada").get(0).get("id_ManifestoItem"));
        assertEquals("S", item(delivery, 10012).getTp_IntegradoChegada());
    }

    @Test
    public void closingOccurrenceOpensTheSignatureWhichSavesAndQueuesTheSync() {
        Delivery delivery = open(1001, 0);
        type(delivery, R.id.etManifestoItemRecebedor, "Maria");
        type(delivery, R.id.etManifestoItemDocumento, "12345");
        // Occurrence 1, given a receiver and a document, closes the item with status "F". It then
        // starts AssinaturaActivity with the item number 880011 in "itens".
        record(delivery, 1);
        ManifestoItem item = item(delivery, 10011);
        assertEquals("F", item.getTp_Status());
        assertEquals(1001L, (long) item.getNr_Ordem());
        Intent assinar = shadowOf(delivery).getNextStartedActivityForResult().intent;
        assertEquals(AssinaturaActivity.class.getName(), assinar.getComponent().getClassName());
        assertTrue(assinar.getStringExtra("itens").contains("880011"));

        AssinaturaActivity assinatura = Robolectric.buildActivity(AssinaturaActivity.class, assinar).setup().get();
        // The screen's root holds the drawing pad at index 0 and a row of buttons at index 1. The
        // second button in that row saves, so these indexes follow the layout's child order.
        ViewGroup tela = (ViewGroup) ((ViewGroup) assinatura.findViewById(android.R.id.content)).getChildAt(0);
        View pad = tela.getChildAt(0);
        // A down followed by a move draws a stroke on the pad before saving.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        ((ViewGroup) tela.getChildAt(1)).getChildAt(1).performClick();
        DornelinPreferences prefs = new DornelinPreferences(assinatura);
        // The signature is saved as client_item_assinatura.jpg in both the image folder and the
        // to-send folder. The activity then finishes with result code 1001.
        assertTrue(new File(prefs.getImageFolder(), "3474_880011_assinatura.jpg").isFile());
        assertTrue(new File(prefs.getImageFolderAEnviar(), "3474_880011_assinatura.jpg").isFile());
        assertTrue(assinatura.isFinishing());
        assertEquals(1001, shadowOf(assinatura).getResultCode());
        // Saving queued the pass, which sends the occurrence with receiver "Maria" and uploads the
        // signature.
        sync(delivery);
        assertEquals("Maria", server.received("ManifestoItemOcorrencia").get(0).get("ds_Recebedor"));
        assertNotNull(server.file("3474_880011_assinatura.jpg"));
    }

    @Test
    public void occurrenceIsRefusedWithoutReceiverOrRequiredPhoto() throws Exception {
        Delivery delivery = open(1001, 0);
        // Occurrence 1 needs a receiver, and after that a receiver's document. Occurrence 3
        // instead needs at least one photo and rejects with a dialog. None of these refusals
        // changes the status or stores an occurrence.
        record(delivery, 1);
        assertEquals("Informe o Recebedor", ((EditText) delivery.findViewById(R.id.etManifestoItemRecebedor)).getError().toString());
        type(delivery, R.id.etManifestoItemRecebedor, "Maria");
        record(delivery, 1);
        assertEquals("Informe o documento do Recebedor", ((EditText) delivery.findViewById(R.id.etManifestoItemDocumento)).getError().toString());
        record(delivery, 3);
        assertEquals("Necessário tirar uma foto pelo menos para efetuar a baixa", dialogMessage());
        assertEquals("P", item(delivery, 10011).getTp_Status());
        assertEquals(0, DatabaseManager.getInstance(delivery).getDaoSession().getManifestoItemOcorrenciaDao().count());

        // the device's storage is mounted, so the photo's folders can be made
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(delivery, R.id.ibObterImagem);
        Intent camera = shadowOf(delivery).getNextStartedActivityForResult().intent;
        // The photo is written where the camera would put it: the temporary folder, named
        // client_item.jpg, as a 40 x 30 JPEG. RESULT_OK then follows with no data.
        File foto = new File(new DornelinPreferences(delivery).getTmpImageFolder(), "3474_880011.jpg");
        foto.getParentFile().mkdirs();
        try (FileOutputStream saida = new FileOutputStream(foto)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, saida);
        }
        shadowOf(delivery).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        record(delivery, 3);
        // With a photo present, occurrence 3 is accepted and sets status "O".
        assertEquals("O", item(delivery, 10011).getTp_Status());
    }

    @Test
    public void nonClosingOccurrenceOnTransferReachesEveryItemAndCanBeReversed() {
        Delivery delivery = open(1002, 0);
        // On transfer manifest 1002, occurrence 2 is applied to all three items, each set to "O"
        // and each sent as its own occurrence.
        record(delivery, 2);
        for (long id : new long[]{10021, 10022, 10023}) {
            assertEquals("O", item(delivery, id).getTp_Status());
        }
        sync(delivery);
        assertEquals(3, server.received("ManifestoItemOcorrencia").size());
        // Once an occurrence is recorded, Record is hidden until the reversal is confirmed.
        assertEquals(View.INVISIBLE, delivery.findViewById(R.id.btGravarOcorrencia).getVisibility());
        click(delivery, R.id.btEstornarOcorrencia);
        ManifestoListaTest.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, delivery.findViewById(R.id.btGravarOcorrencia).getVisibility());
    }

    @Test
    public void finishingTheManifestLocksTheDetail() {
        Delivery delivery = open(1001, 0);
        assertTrue(shadowOf(delivery).getOptionsMenu().findItem(R.id.action_finalizarManifesto).isVisible());
        shadowOf(delivery).clickMenuItem(R.id.action_finalizarManifesto);
        idle();
        // Finishing posts FinalizarManifesto once, marks manifest 5001 finished locally, and locks
        // the detail: Record is hidden and the receiver field is disabled.
        assertEquals(1, server.received("Manifesto/FinalizarManifesto").size());
        assertTrue(DatabaseManager.getInstance(delivery).getDaoSession().getManifestoDao().load(5001L).getTp_Finalizado());
        assertEquals(View.INVISIBLE, delivery.findViewById(R.id.btGravarOcorrencia).getVisibility());
        assertFalse(delivery.findViewById(R.id.etManifestoItemRecebedor).isEnabled());
    }

    @Test
    public void refusedFinishShowsTheServersMessage() {
        Delivery delivery = loadManifest(1003);
        shadowOf(delivery).clickMenuItem(R.id.action_finalizarManifesto);
        idle();
        // The server refuses to finish 1003 and its message is shown as is. Manifest 5003 stays
        // unfinished locally.
        assertEquals("Manifesto com pendência de conferência na filial. Não pode ser finalizado pelo aplicativo.", dialogMessage());
        assertFalse(DatabaseManager.getInstance(delivery).getDaoSession().getManifestoDao().load(5003L).getTp_Finalizado());
    }
}
