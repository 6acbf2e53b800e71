/*
 * Builds and enqueues one-time WorkManager jobs for update notifications, city location refresh
 * and weather refresh, each under its own unique work name, so a new request replaces any earlier
 * one with that name. Location and weather jobs wait at least five seconds and need a connected
 * network. Before enqueueing, the weather path reads and logs existing jobs with its name and
 * prunes finished work. Small helpers compute minute offsets and format times through
 * TimeFormatter, and scheduleUpdates hands off to UpdateStarter.
 */
package app.update.scheduler;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.mc.cpyr.mrhtq.work.CityLocationUpdateWork;
import com.mc.cpyr.mrhtq.work.DirectUpdateNotificationWork;
import com.mc.cpyr.mrhtq.work.WeatherUpdaterWork;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.common.util.time.format.TimeFormatter;
import app.base.log.AppLogger;
import app.weather.main.support.notification.updates.UpdateStarter;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateWorkScheduler {

    /**
     * Shared instance for calling the non-static enqueueNotificationWork; the other methods are
     * static.
     */
    public static final UpdateWorkScheduler INSTANCE = new UpdateWorkScheduler();

    public static final int roundMinutes(int m) {
        return TimeFormatter.roundTo(m);
    }

    // Minutes until the given minute of this hour, or until the next full hour once it has passed.
    public static final int minutesUntilNextSlot(int roundedMinutes) {
        // Calendar field 12 is Calendar.MINUTE, the minute within the current hour. With slot 30
        // at minute 10 the result is 20. At minute 45, diff is -15 and the result is -15 + 30 =
        // 15, the minutes left to the full hour. At exactly minute 30 the result is 30.
        int now = Calendar.getInstance().get(12);
        int diff = roundedMinutes - now;
        return diff <= 0 ? diff + (60 - roundedMinutes) : diff;
    }

    public final void enqueueNotificationWork(Context context, long delaySec) {
        Intrinsics.checkNotNullParameter(context, "context");
        OneTimeWorkRequest.Builder obo = new OneTimeWorkRequest.Builder(DirectUpdateNotificationWork.class);
        // A zero or negative delay sets no initial delay, so the work may run as soon as
        // WorkManager allows.
        if (delaySec > 0) {
            obo.setInitialDelay(delaySec, TimeUnit.SECONDS);
        }
        obo.setBackoffCriteria(BackoffPolicy.LINEAR, 15L, TimeUnit.SECONDS);
        OneTimeWorkRequest workRequest = obo.build();
        Intrinsics.checkNotNullExpressionValue(workRequest, "OneTimeWorkRequestBuilde\u2026NDS)\n            .build()");
        // REPLACE cancels any pending or running work named upt:notify before enqueueing this
        // request, so only the latest request remains.
        WorkManager.getInstance(context).enqueueUniqueWork("upt:notify", ExistingWorkPolicy.REPLACE, workRequest);
        AppLogger.VLogger tag = AppLogger.tag("upt:notify");
        tag.log("enqueue update notification work. [" + delaySec + "s]");
    }

    public static void enqueueLocationUpdate(Context context, long delaySec) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Clamps the delay to at least five seconds: 0 or 3 becomes 5, and 120 stays 120.
        long delay = delaySec < 5 ? 5L : delaySec;

        Constraints.Builder constBuilder = new Constraints.Builder();
        constBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constBuilder.build();
        Intrinsics.checkNotNullExpressionValue(constraints, "Constraints.Builder()\n  \u2026TED)\n            .build()");

        OneTimeWorkRequest.Builder obo2 = new OneTimeWorkRequest.Builder(CityLocationUpdateWork.class);
        obo2.setInitialDelay(delay, TimeUnit.SECONDS);
        obo2.setBackoffCriteria(BackoffPolicy.LINEAR, 60L, TimeUnit.SECONDS);
        obo2.setConstraints(constraints);
        obo2.addTag("upt:loc");
        OneTimeWorkRequest workRequest = obo2.build();
        Intrinsics.checkNotNullExpressionValue(workRequest, "OneTimeWorkRequestBuilde\u2026TAG)\n            .build()");
        WorkManager.getInstance(context).enqueueUniqueWork("upt:loc", ExistingWorkPolicy.REPLACE, workRequest);
        AppLogger.VLogger tag = AppLogger.tag("upt:loc");
        StringBuilder sb = new StringBuilder();
        sb.append("update location enqueue. [");
        sb.append(delaySec);
        sb.append("s], [");
        // Integer division, so a request of 150 s is logged as 2 m.
        long minutes = delaySec / 60;
        sb.append(minutes);
        sb.append("m]");
        tag.log(sb.toString());
    }

    public static String formatTime(Calendar cal) {
        Intrinsics.checkNotNullParameter(cal, "c");
        return TimeFormatter.format(cal);
    }

    public static void enqueueWeatherUpdate(Context context, long delaySec) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            long delay = delaySec < 5 ? 5L : delaySec;

            Constraints.Builder constBuilder = new Constraints.Builder();
            constBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
            Constraints constraints = constBuilder.build();
            Intrinsics.checkNotNullExpressionValue(constraints, "Constraints.Builder()\n  \u2026TED)\n            .build()");

            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(WeatherUpdaterWork.class);
            builder.setInitialDelay(delay, TimeUnit.SECONDS);
            // Retries back off linearly in steps of ten seconds, given here in milliseconds.
            builder.setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS);
            builder.setConstraints(constraints);
            builder.addTag("upt:we");
            OneTimeWorkRequest updateWork = builder.build();
            Intrinsics.checkNotNullExpressionValue(updateWork, "OneTimeWorkRequestBuilde\u2026TAG)\n            .build()");

            WorkManager workManager = WorkManager.getInstance(context);
            Future future = workManager.getWorkInfosForUniqueWork("upt:we");
            Intrinsics.checkNotNullExpressionValue(future, "getWorkInfosForUniqueWork(WeatherUpdaterWork.TAG)");
            // get blocks the calling thread until WorkManager's query finishes. Its checked
            // exceptions are rethrown by the catch below.
            List list = (List) future.get();
            if (!(list == null || list.isEmpty())) {
                for (WorkInfo w : (List<WorkInfo>) list) {
                    AppLogger.VLogger tag = AppLogger.tag("upt:we");
                    Intrinsics.checkNotNullExpressionValue(w, "w");
                    StringBuilder sb = new StringBuilder();
                    sb.append("exist work: ");
                    sb.append(w.getId());
                    sb.append(", ");
                    sb.append(w.getState());
                    tag.log(sb.toString());
                }
                // pruneWork deletes finished work records from WorkManager's database. It runs
                // only when work under upt:we was found.
                workManager.pruneWork();
            }

            Operation opt = WorkManager.getInstance(context).enqueueUniqueWork("upt:we", ExistingWorkPolicy.REPLACE, updateWork);
            Intrinsics.checkNotNullExpressionValue(opt, "WorkManager.getInstance(\u2026licy.REPLACE, updateWork)");

            AppLogger.VLogger tag2 = AppLogger.tag("upt:we");
            StringBuilder sb2 = new StringBuilder();
            sb2.append("update work enqueue. [");
            sb2.append(delay);
            sb2.append("s](");
            LiveData<Operation.State> state = opt.getState();
            Intrinsics.checkNotNullExpressionValue(state, "opt.state");
            // The operation state is read right after enqueueing, so the log shows whatever value
            // the LiveData holds at that moment.
            sb2.append(state.getValue());
            sb2.append(")");
            tag2.log(sb2.toString());
        } catch (Throwable thrown) {
            // sneakyThrow always throws the caught exception itself, so checked exceptions from
            // future.get reach the caller unwrapped. Its RuntimeException return type only lets
            // this line be written as a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    public static void scheduleUpdates(Context context, long delaySec) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Delegates scheduling entirely to UpdateStarter with the same delay.
        UpdateStarter.start(context, delaySec);
    }

    // Rethrows any exception, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and any
        // Throwable is thrown as is.
        throw (T) thrown;
    }
}
