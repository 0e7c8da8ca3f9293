/*
 * Broadcast receiver whose onReceive returns at once, leaving context and intent untouched.
 */
package com.br.dornelin.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
