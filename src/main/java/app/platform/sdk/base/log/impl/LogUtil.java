/*
 * debug always logs at debug level under the fixed tag "platform"; info logs at info level under
 * the tag given to withTag, which builds a new instance on every call.
 */
package app.platform.sdk.base.log.impl;

import android.util.Log;

/** Log helper: debug lines, or info lines under a tag of the caller's. */
public final class LogUtil {
    private final String tag;

    private LogUtil(String tag) {
        this.tag = tag;
    }

    public static LogUtil withTag(String tag) {
        return new LogUtil(tag);
    }

    public static void debug(String msg) {
        Log.d("platform", msg);
    }

    public void info(String msg) {
        Log.i(tag, msg);
    }
}
