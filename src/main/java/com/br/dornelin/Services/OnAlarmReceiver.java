/*
 * Receives alarm broadcasts, reading the extras and a long "tipo" extra.
 */
package com.br.dornelin.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class OnAlarmReceiver extends BroadcastReceiver {

    public static final String ACTION_ALARM = "ESL_SINCRONIZAR_DELIVERY";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // A missing "tipo" extra yields 0.
        long type = intent.getLongExtra("tipo",0);
    }

}
