/*
 * Keeps the CPU awake while work is handed to an IntentService. Callers take the process-wide
 * static partial wake lock before starting the service. onStart takes the per-instance lock and
 * then releases the static one. onHandleIntent releases the per-instance lock once the worker
 * thread reaches each intent. Both locks are reference counted, so every acquire needs one
 * matching release.
 */
package com.br.dornelin.Services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public class WakefulIntentService extends IntentService {
    public static final String LOCK_NAME_STATIC="com.br.dornelin.OcorrenciaPullService.Static";
    public static final String LOCK_NAME_LOCAL="com.br.dornelin.OcorrenciaPullService.Local";

    /**
     * Created lazily by getLock, which is synchronized so concurrent first calls share a single
     * lock.
     */
    private static PowerManager.WakeLock lockStatic=null;
    private PowerManager.WakeLock lockLocal =null;

    public static void acquireStaticLock(Context context) {
        getLock(context).acquire();
    }

    synchronized private static PowerManager.WakeLock getLock(Context context) {
        if (lockStatic==null) {
            PowerManager mgr=
                    (PowerManager)context.getSystemService(Context.POWER_SERVICE);

            lockStatic=mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOCK_NAME_STATIC);
            lockStatic.setReferenceCounted(true);
        }

        return(lockStatic);
    }

    public WakefulIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        PowerManager mgr=(PowerManager)getSystemService(Context.POWER_SERVICE);

        lockLocal =mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOCK_NAME_LOCAL);
        lockLocal.setReferenceCounted(true);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        lockLocal.acquire();

        super.onStart(intent, startId);

        // Released only after lockLocal is held, leaving no gap in wakefulness; a
        // reference-counted release without a matching acquireStaticLock throws a
        // RuntimeException.
        getLock(this).release();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Balances the acquire done in onStart for this intent.
        lockLocal.release();
    }
}
