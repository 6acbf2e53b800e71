// Stand-in: the vimedia payment SDK; lifecycle hooks only. There is no billing here: nothing is ever paid.
package com.vimedia.pay.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    public static PayManager getInstance() {
        return INSTANCE;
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
