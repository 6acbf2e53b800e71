/*
 * A shared logger that writes every message at info level under the LogHub tag.
 */
package app.lock.env;

import android.util.Log;

/** The pages' log. */
public final class LogHub {
    private static final LogHub INSTANCE = new LogHub();

    public static LogHub logger() {
        return INSTANCE;
    }

    public void log(String msg) {
        Log.i("LogHub", msg);
    }
}
