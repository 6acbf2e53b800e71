// Stand-in: the vimedia social (login/share) SDK; lifecycle hooks only, no sign-in service.
package com.vimedia.social;

import android.app.Activity;

public class SocialManager {
    private static final SocialManager INSTANCE = new SocialManager();
    public volatile boolean initialized;

    public static SocialManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
    }

    public void activityOnPause(Activity activity) {
    }
}
