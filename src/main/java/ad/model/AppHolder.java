/*
 * A single shared holder from which the ad code reads the application and the foreground activity.
 * Lifecycle hooks call setActivity, which also records whether the activity differs from the
 * previous one. getContainer gives that activity's content view, and the onShow and onClose
 * methods send fixed analytics events.
 */
package ad.model;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import app.common.lib.core.EventStats;

/**
 * What the ad agents know of the host app: the application, the current activity (the one last created or
 * resumed, told by the mediation's lifecycle hooks) and its content view as the container of full-screen layers.
 */
public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();
    private Application application;
    /**
     * Held weakly, so this holder does not keep the activity alive; get returns null once the
     * activity is collected.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);
    private boolean activityChanged;

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /** The latest activity; changed when it replaces another one. */
    public void setActivity(Activity activity) {
        Activity previous = current.get();
        // False for the first activity, for the same activity set again, and after the previous
        // one was collected; true only when a different activity replaces one that is still live.
        activityChanged = previous != null && previous != activity;
        current = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return current.get();
    }

    public boolean isActivityChanged() {
        return activityChanged;
    }

    /** The current activity's content view, where a layer ("splash", ...) is added; null without an activity. */
    public ViewGroup getContainer(String layer) {
        Activity activity = current.get();
        // Returns null when no activity was set or it has been collected; the layer argument does
        // not change the result.
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /** Full-screen ad shows and closes are reported while an application is set. */
    public boolean isReportEnabled() {
        return application != null;
    }

    public void onShowStart() {
        EventStats.INSTANCE.onEvent("ad_show_start");
    }

    public void onShowEnd() {
        EventStats.INSTANCE.onEvent("ad_show_end");
    }

    public void onCloseStart() {
        EventStats.INSTANCE.onEvent("ad_close_start");
    }

    public void onCloseEnd() {
        EventStats.INSTANCE.onEvent("ad_close_end");
    }
}
