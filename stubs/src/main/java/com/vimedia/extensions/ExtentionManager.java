// Stand-in: the vimedia extension SDK; lifecycle hooks only.
package com.vimedia.extensions;

import android.app.Activity;
import android.app.Application;

public class ExtentionManager {
    private static final ExtentionManager INSTANCE = new ExtentionManager();
    public volatile boolean initialized;

    public static ExtentionManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public void applicationAttachBaseContext(Application application) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
    }

    public void activityOnPause(Activity activity) {
    }
}
