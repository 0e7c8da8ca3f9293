// Stand-in of the support library's JobIntentService: the framework IntentService runs the queued work.
package android.support.v4.app;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public abstract class JobIntentService extends IntentService {

    public JobIntentService() {
        super("JobIntentService");
    }

    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        // jobId is ignored here, while the support library schedules the work under it.
        context.startService(new Intent(work).setComponent(new ComponentName(context, cls)));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onHandleWork(intent);
    }

    protected abstract void onHandleWork(Intent intent);

    public boolean onStopCurrentWork() {
        return true;
    }
}
