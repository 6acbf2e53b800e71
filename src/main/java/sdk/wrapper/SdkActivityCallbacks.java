/*
 * Forwards only the create, resume and pause events of every activity to SdkBridge's static
 * dispatch methods; the other four callbacks do nothing. It takes effect only once it is
 * registered with the Application.
 */
package sdk.wrapper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Hands the app's activity lifecycle to the SDK bridge. */
public class SdkActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        SdkBridge.dispatchActivityCreate(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SdkBridge.dispatchActivityResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SdkBridge.dispatchActivityPause(activity);
    }

    /**
     * Start, stop, save-state and destroy are not passed on, so the bridge never hears of an
     * activity's teardown.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
