/*
 * Tracks whether the app is in the foreground by counting started activities, and notifies
 * listeners on each switch. register hooks the tracker into the Application's activity and
 * component callbacks. onActivityResumed switches to foreground. onActivityStopped at a zero
 * count, or onTrimMemory with TRIM_MEMORY_UI_HIDDEN, switches to background. The inBackground flag
 * guards both directions so that each switch dispatches only once. Created activities are kept as
 * weak references and removed when destroyed.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    public interface Listener {
        void onForeground();
        void onBackground();
    }

    /**
     * A copy-on-write list, so a dispatch iterates a snapshot and listeners can be added while one
     * is running.
     */
    public CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    public ForegroundTracker() {}
    public AtomicBoolean registered = new AtomicBoolean(false);
    public HashSet<WeakReference<Activity>> activities = new HashSet<WeakReference<Activity>>();

    public static class InstanceHolder {
        /**
         * Created on the first getInstance call; class initialization ensures it is created only
         * once.
         */
        public static final ForegroundTracker INSTANCE = new ForegroundTracker();
    }

    public static ForegroundTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void register(Application app) {
        // getAndSet lets only the first call attach the callbacks, so lifecycle events are not
        // delivered twice.
        if (!registered.getAndSet(true)) {
            app.registerActivityLifecycleCallbacks(this);
            app.registerComponentCallbacks(this);
        }
    }

    //记录前后台状态，默认为后台
    public AtomicInteger startedCount = new AtomicInteger(0);
    /**
     * Starts as true so that the first resumed activity dispatches onForeground.
     */
    public boolean inBackground = true;

    public final void dispatchForeground() {
        for (Listener listener : listeners) {
            listener.onForeground();
        }
    }

    public final void dispatchBackground() {
        for (Listener listener : listeners) {
            listener.onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activities.add(new WeakReference<Activity>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount.incrementAndGet();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity != null && !activity.getClass().getName().contains("com.facebook")) {
            new WeakReference<Activity>(activity);
        }
        new WeakReference<Activity>(activity);
        if (inBackground) {
            inBackground = false;
            dispatchForeground();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount.decrementAndGet();
        // For example, A starts (1), B starts (2) and A stops (1), so the app stays in the
        // foreground. When B stops (0), background is dispatched.
        if (!inBackground && startedCount.get() == 0) {
            inBackground = true;
            dispatchBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (WeakReference<Activity> actRef : activities) {
            if (actRef == null) {
                continue;
            }

            Activity item = actRef.get();
            // Matches by identity; a cleared reference returns null and never matches a live
            // activity.
            if (item == activity) {
                activities.remove(actRef);
                // Leave the loop right after removing, because the HashSet iterator may not
                // continue after the set is changed directly.
                break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
        // UI hidden means the app went to the background
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            if (!inBackground) {
                inBackground = true;
                dispatchBackground();
            }
        }
    }
}
