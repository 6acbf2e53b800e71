package app.base.core.common.util.log;

import android.util.Log;

/**
 * Writes the app's debug and verbose lines to the system log.
 */
public final class AppLogger {
    private static final String TAG = "app";

    private AppLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void VLogger(String message) {
        Log.v(TAG, String.valueOf(message));
    }
}
