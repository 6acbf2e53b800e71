/*
 * Builds a one-time WorkManager request for AliveStWork, tagged and uniquely named with the same
 * constant, and enqueues it on the application context.
 */
package com.stat.sdk.core.util;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.tz.gg.appproxy.wk.AliveStWork;

import java.util.concurrent.TimeUnit;

import app.base.AppContextHolder;

/** Queues the next alive report after the given seconds; a pending one is replaced. */
public final class DelayScheduler {
    public static final String WORK_NAME = "sdk:da:alive";

    private DelayScheduler() {
    }

    public static void schedule(long delaySec) {
        // Negative delays are clamped to zero. For example, -5 runs as soon as WorkManager allows.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AliveStWork.class)
                .setInitialDelay(Math.max(0L, delaySec), TimeUnit.SECONDS)
                .addTag(WORK_NAME)
                .build();
        // REPLACE cancels even a running job of that name, so each call restarts the countdown.
        WorkManager.getInstance(AppContextHolder.INSTANCE.getContext())
                .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request);
    }
}
