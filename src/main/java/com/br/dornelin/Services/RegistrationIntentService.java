/*
 * Fetches a GCM registration token from InstanceID and stores it in preferences with the app
 * version. It then subscribes the token to each topic in TOPICS. Afterwards it answers an optional
 * ResultReceiver: success whenever a token was obtained, otherwise a Portuguese error text with
 * GENERICERROR. Exceptions are logged and never rethrown.
 */
package com.br.dornelin.Services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Enums.Status;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.Utils.Utils;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.util.logging.Level;

public class RegistrationIntentService extends IntentService {
    private DornelinPreferences _appPrefs;
    private static final String TAG = "RegIntentService";
    /**
     * Each entry is subscribed as "/topics/" plus its name.
     */
    private static final String[] TOPICS = {"global"};

    public RegistrationIntentService() {
        super(TAG);
    }

    public static final String CLASSE = "classe";
    public static final String RETORNO = "retorno";
    public static final String RECEIVER = "receiver";

    @Override
    protected void onHandleIntent(Intent intent) {
        _appPrefs = new DornelinPreferences(getApplicationContext());

            // Stays "" if getToken throws, and that empty value drives the failure result below.
            String token = "";
            try {
                InstanceID instanceID = InstanceID.getInstance(this);
                token = instanceID.getToken("YOUR_GCM_SENDER_ID",
                        "GCM", null);
                Log.i(TAG, "GCM Registration Token received");
                // Logs only the word "token", not its value.
                Delivery.logger.log(Level.INFO,"token");
                _appPrefs.setTokenGCM(token);
                _appPrefs.setId_Versao(Utils.getApplicationVersion(getApplicationContext()));

                // Runs after the token is saved; if subscribing throws, the token stays stored and
                // the result below still reports success.
                subscribeTopics(token);

            } catch (Exception e) {
                Delivery.logger.log(Level.INFO, e.toString());
                Log.d(TAG, "Failed to complete token refresh", e);
            }

        ResultReceiver receiver = intent.getParcelableExtra(RECEIVER);
        if (receiver != null) {
            Bundle b = new Bundle();
            b.putString(CLASSE, this.getClass().getSimpleName());
            // Success is judged only by a non-empty token, with an empty message on success and
            // the error text otherwise.
            b.putSerializable(RETORNO, new ResultadoOperacao(
                    !token.equals(""),
                    (!token.equals("")) ? "" : "Seu celular não pode ser " +
                            "registrado no google, por isso não poderá receber " +
                            "informações do nosso servidor",
                    null,
                    (!token.equals("")) ? Status.OK : Status.GENERICERROR));

            receiver.send(0, b);
        }
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     */
    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);

        for (String topic : TOPICS) {
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }

}
