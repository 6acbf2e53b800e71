package com.app.framework.core.util.log;

import android.util.Log;

/** Plain log lines under the "app" tag. */
public final class AppLogger {
    public static void log(String msg) {
        Log.i("app", msg);
    }
}
