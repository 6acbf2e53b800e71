// Stand-in: the vimedia push SDK; lifecycle hooks only, no push service.
package com.vimedia.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class PHManager {
    private static final PHManager INSTANCE = new PHManager();
    public volatile boolean initialized;

    public static PHManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public void applicationAttachBaseContext(Application application, Context context) {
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
