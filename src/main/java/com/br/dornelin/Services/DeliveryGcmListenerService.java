/*
 * Receives GCM pushes, parses the "message" JSON into a Mensagem with Gson, and stores it through
 * the Mensagem DAO. A message with a command number is turned into one or more ManifestoService
 * intents. A message without one triggers a notification that opens Delivery, plus a broadcast
 * carrying the message id. Every job carries the shared resultReceiver, whose callback later
 * stamps a read date on the msg field, saves it again and notifies the user. The msg and _db
 * fields are shared between processMessage and that callback, so the callback always works on
 * whichever message was parsed most recently.
 */
package com.br.dornelin.Services;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.Mensagem;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Enums.TipoComando;
import com.br.dornelin.Fragments.ChatDetalheFragment;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.NotificationHelper;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.R;
import com.br.dornelin.Utils.DateDeserializer;
import com.br.dornelin.Utils.DateSerializer;
import com.br.dornelin.Utils.Utils;
import com.google.android.gms.gcm.GcmListenerService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.logging.Level;

public class DeliveryGcmListenerService extends GcmListenerService {

    private static final String TAG = "DeliveryGcmListener";
    private DatabaseManager _db;
    private DornelinPreferences _appPrefs;
    /**
     * Last parsed message; each new push overwrites it, and resultReceiver reads it when a job
     * reports back.
     */
    private Mensagem msg;
    /**
     * Key used for the Delivery intent extra and the broadcast extra, and read from result
     * bundles; ManifestoService writes its result under the same literal "retorno".
     */
    public static final String RETORNO = "retorno";

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // If the key is absent this is null; String.valueOf then yields the text "null", which
        // Gson parses to a null msg, and the failure that follows is caught in processMessage.
        String message = data.getString("message");
        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + message);

        processMessage(message);
    }
    /**
     * Parses the received GCM message, stores it and either dispatches its
     * command or shows a notification for it.
     *
     * @param message GCM message received.
     */
    private void processMessage(String message) {
        try {
            //Parse JSON into POJO
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(Date.class, new DateSerializer());
            gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
            Gson gson = gsonBuilder.create();

            msg = gson.fromJson(String.valueOf(message), Mensagem.class);

            _db = DatabaseManager.getInstance(
                    getApplicationContext());
            // The database must be opened before the DAO session below is used.
            _db.openReadableDb();

            // Insert-or-replace keyed on the message id, so a push whose id is already stored
            // overwrites the saved row.
            _db.getDaoSession().getMensagemDao().insertOrReplace(msg);

            Delivery.logger.log(Level.INFO, message);

            if(msg.getNr_comando() != null) {
                long id = 0;
                // The id defaults to 0 when the extra is missing or not numeric; e.g. Ds_Extra
                // "123" gives 123, while "abc" leaves 0.
                if (msg.getDs_Extra() != null) {
                    boolean ehNumero = Utils.isNumeric(msg.getDs_Extra());
                    if (ehNumero)
                        id = Long.parseLong(msg.getDs_Extra());
                }
                // The command number is used as an ordinal into TipoComando.values(), so 0 picks
                // the first constant; a number outside the enum throws
                // ArrayIndexOutOfBoundsException, which the catch below logs.
                startService(TipoComando.values()[msg.getNr_comando().intValue()], id);

            }
            else{
                NotificationHelper notificationHelper = new NotificationHelper();
                Intent i = new Intent(this, Delivery.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra(RETORNO,
                        ChatDetalheFragment.class.getSimpleName());

                // Request code 0 with FLAG_ONE_SHOT means this PendingIntent can be fired only
                // once.
                PendingIntent pIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_ONE_SHOT);
                notificationHelper.sendBasicNotification(this,
                        getApplicationContext().getString(R.string.app_name),
                        msg.getDs_Mensagem(), pIntent);

                // Listeners registered for the "mMessageReceiver" action get the stored message id
                // under RETORNO and can load the row saved above.
                Intent broadcastIntent = new Intent("mMessageReceiver");
                broadcastIntent.putExtra(RETORNO, msg.getId());

                getApplicationContext().sendBroadcast(broadcastIntent);
            }
        } catch (Exception e1) {
            // Any parse, database or dispatch failure is logged, and the push is dropped.
            Delivery.logger.log(Level.SEVERE, e1.toString());
        }
    }

    /**
     * Maps a push command onto one or more ManifestoService jobs; NENHUM starts nothing from here.
     */
    private void startService(TipoComando comando, long id) {

        // Every helper sends the same command and id to ManifestoService, which switches on the
        // command itself; ENVIARDADOSMANIFESTOITEM therefore queues three intents with identical
        // extras.
        switch (comando) {
            case NENHUM:
                break;
            case ENVIARDADOSMANIFESTOITEM:
                StartManifestoService(comando, id);
                StartOcorrenciaService(comando, id);
                StartFotoService(comando, id);
                break;
            case ENVIARDADOSMANIFESTO:
                StartManifestoService(comando, id);
                StartOcorrenciaService(comando, id);
                break;
            case OBTERLISTAMANIFESTOPORMOTORISTA:
                StartManifestoService(comando, id);
                break;
            case OBTERMANIFESTO:
                StartManifestoService(comando, id);
                break;
            case ENVIARLOCALIZACAO:
                StartManifestoService(comando, id);
                break;
            case ENVIARIMAGENS:
                StartFotoService(comando, id);
                break;
            case ANALISARMANIFESTOSFINALIZADOS:
                StartManifestoService(comando, id);
                break;
            case ENVIARLOGERRO:
                StartLogService(comando, id);
                break;
        }
    }

    /**
     * Puts resultReceiver in the "receiver" extra, so ManifestoService sends its ResultadoOperacao
     * back to this service's callback.
     */
    private void StartOcorrenciaService(TipoComando comando, long id) {
        Intent intent = new Intent(this, ManifestoService.class);
        intent.putExtra("receiver", resultReceiver);
        intent.putExtra("command", comando);
        intent.putExtra("id",id);
        // Goes through JobIntentService's queue under the fixed job id set in
        // ManifestoService.enqueueWork.
        ManifestoService.enqueueWork(this, intent);
    }

    private void StartLogService(TipoComando comando, long id) {
        Intent intent = new Intent(this, ManifestoService.class);
        intent.putExtra("receiver", resultReceiver);
        intent.putExtra("command", comando);
        intent.putExtra("id",id);
        ManifestoService.enqueueWork(this, intent);
    }

    private void StartFotoService(TipoComando comando,long id) {
        Intent intent = new Intent(this, ManifestoService.class);
        intent.putExtra("receiver", resultReceiver);
        intent.putExtra("command", comando);
        intent.putExtra("id",id);
        ManifestoService.enqueueWork(this, intent);
    }

    private void StartManifestoService(TipoComando comando, long id) {
        Intent intent = new Intent(this, ManifestoService.class);
        intent.putExtra("receiver", resultReceiver);
        intent.putExtra("command", comando);
        intent.putExtra("id",id);
        // Unlike the other helpers, this starts the service with Context.startService rather than
        // through enqueueWork.
        startService(intent);
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs this service, so
     * onReceiveResult runs on that thread.
     */
    private final ResultReceiver resultReceiver =
            new ResultReceiver(new Handler()) {
                @Override
                protected void onReceiveResult(int resultCode,
                                               Bundle resultData) {

                    // Assumes the bundle holds a ResultadoOperacao under "retorno", as
                    // ManifestoService always sends.
                    ResultadoOperacao resultado
                        = (ResultadoOperacao) resultData.getSerializable(RETORNO);

                    // ManifestoService fills in a non-empty message only for a successful
                    // OBTERMANIFESTO whose manifest matches the one stored in preferences; every
                    // other result shows nothing here.
                    if(resultado.get_sucesso() && !resultado.get_mensagem().equals("")) {

                        // Marks the most recently parsed msg as read, which need not be the
                        // message that started this job.
                        msg.setDt_Leitura(new java.util.Date());
                        _db.getDaoSession().getMensagemDao().insertOrReplace(msg);

                        try {
                            NotificationHelper notificationHelper = new NotificationHelper();
                            Intent intent = new Intent(getApplicationContext(), Delivery.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Request code 1000 with FLAG_UPDATE_CURRENT keeps this PendingIntent
                            // apart from the one-shot chat intent (code 0) and refreshes its
                            // extras on each reuse.
                            PendingIntent pIntent = PendingIntent.getActivity
                                    (getApplicationContext(), 1000, intent,
                                            PendingIntent.FLAG_UPDATE_CURRENT);
                            notificationHelper.sendBasicNotification(getApplicationContext(),
                                    getApplicationContext().getString(R.string.empresa_name), resultado.get_mensagem(), pIntent);
                        } catch (Exception ex) {

                        }
                    }
                }
            };
}
