/*
 * Thin static wrappers over android.util.Log at info and warn priority, with tags chosen by the
 * caller.
 */
package app.base.util.log;

import android.util.Log;

/** The app's log. */
public class Logger {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
