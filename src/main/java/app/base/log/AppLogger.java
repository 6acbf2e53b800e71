/*
 * Each static method writes one line under the "app" tag at a fixed priority; tag() returns a
 * VLogger that does the same under another tag. log and info both write at info priority.
 */
package app.base.log;

import android.util.Log;

/** Log lines under the "app" tag, or under a tag of the caller's through tag(). */
public final class AppLogger {
    private static final String TAG = "app";

    private AppLogger() {
    }

    public static void log(String msg) {
        // String.valueOf turns a null message into "null", as the Log calls need non-null text.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(Throwable error, String msg) {
        // The throwable's stack trace is written after the message.
        Log.e(TAG, String.valueOf(msg), error);
    }

    public static VLogger tag(String tag) {
        return new VLogger(tag);
    }

    /** A logger that writes under one tag. */
    public static final class VLogger {
        private final String tag;

        public VLogger(String tag) {
            this.tag = tag;
        }

        public void log(String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public void debug(String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        public void info(String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public void warn(String msg) {
            Log.w(tag, String.valueOf(msg));
        }

        /**
         * Unlike the static error, this one takes no throwable.
         */
        public void error(String msg) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
