/*
 * Tracks live activities once this object is registered as lifecycle callbacks. Creation
 * increments one atomic counter and destruction decrements it; every other callback does nothing.
 * One instance is shared through getInstance, so count reflects every activity across the app.
 */
package app.kits.common.base.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts the activities that are created and not yet destroyed. */
public final class ActivityCounter implements Application.ActivityLifecycleCallbacks {
    private static final ActivityCounter INSTANCE = new ActivityCounter();
    private final AtomicInteger alive = new AtomicInteger();
    /**
     * Taken once, when INSTANCE is built during class initialisation. It marks the first use of
     * this class rather than the moment the process started.
     */
    private final long bootAt = System.currentTimeMillis();

    public static ActivityCounter getInstance() {
        return INSTANCE;
    }

    public int count() {
        return alive.get();
    }

    /** When the app's process started counting (wall-clock ms). */
    public long getBootAt() {
        return bootAt;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // AtomicInteger keeps the count exact even if callbacks arrive from several threads.
        alive.incrementAndGet();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        alive.decrementAndGet();
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
