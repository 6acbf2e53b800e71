package app.base.lib.core.log.vlog;

import android.util.Log;

/** Log lines under a scope tag. */
public final class AppLogger {
    private AppLogger() {
    }

    public static VLogger scoped(String scope) {
        return new VLogger(scope);
    }

    public static final class VLogger {
        private final String tag;

        VLogger(String tag) {
            this.tag = tag;
        }

        public void warn(String msg) {
            Log.w(tag, msg);
        }

        public void info(String msg) {
            Log.i(tag, msg);
        }

        public void debug(String msg) {
            Log.d(tag, msg);
        }
    }
}
