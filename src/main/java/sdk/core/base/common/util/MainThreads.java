/*
 * Queues runnables on the main thread through one shared Handler bound to the main looper, either
 * at once or after a delay; nothing here runs them inline.
 */
package sdk.core.base.common.util;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public final class MainThreads {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreads() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
