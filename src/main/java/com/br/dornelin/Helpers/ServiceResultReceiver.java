/*
 * Plain ResultReceiver subclass that posts results through the given Handler and overrides no
 * callback.
 */
package com.br.dornelin.Helpers;

import android.os.Handler;
import android.os.ResultReceiver;

public class ServiceResultReceiver extends ResultReceiver {

    public ServiceResultReceiver( Handler handler) {
        super(handler);
    }

}
