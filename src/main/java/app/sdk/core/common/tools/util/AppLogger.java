package app.sdk.core.common.tools.util;

import android.util.Log;

/** Log helper: plain lines under "app", or under a tag of the caller's. */
public final class AppLogger {
    private final String tag;

    private AppLogger(String tag) {
        this.tag = tag;
    }

    public static AppLogger withTag(String tag) {
        return new AppLogger(tag);
    }

    public static void log(String msg) {
        Log.i("app", msg);
    }

    public void log(String msg, Object... unused) {
        Log.i(tag, msg);
    }
}
