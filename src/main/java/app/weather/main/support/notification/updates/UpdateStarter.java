/*
 * Builds a one-time WidgetUpdaterWork request and enqueues it as unique work under WORK_NAME, also
 * tagging it with that name.
 */
package app.weather.main.support.notification.updates;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.mc.cpyr.mrhtq.work.WidgetUpdaterWork;

import java.util.concurrent.TimeUnit;

/** Queues the widget and notification refresh; a pending one is replaced by the latest delay. */
public final class UpdateStarter {
    public static final String WORK_NAME = "upt:widget";

    private UpdateStarter() {
    }

    public static void start(Context context, long delaySec) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(WidgetUpdaterWork.class);
        // A delay of zero or less runs the work without an initial delay.
        if (delaySec > 0) {
            builder.setInitialDelay(delaySec, TimeUnit.SECONDS);
        }
        // REPLACE cancels any unfinished work of the same name, so calling start twice leaves only
        // the second request.
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, builder.addTag(WORK_NAME).build());
    }
}
