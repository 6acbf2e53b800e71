// Stand-in: the vimedia statistics SDK; lifecycle hooks only, it uploads nothing.
package com.vimedia.tj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class TJManager {
    private static final TJManager INSTANCE = new TJManager();
    public volatile boolean initialized;

    public static TJManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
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
