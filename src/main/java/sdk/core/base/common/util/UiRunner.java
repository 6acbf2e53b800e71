/*
 * On the main thread the runnable finishes before execute returns. From any other thread it waits
 * behind whatever MainThreads has already queued, and execute returns at once.
 */
package sdk.core.base.common.util;

import android.os.Looper;

/** Runs work on the main thread: at once when already there, else posted. */
public final class UiRunner {
    private UiRunner() {
    }

    public static void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MainThreads.post(runnable);
        }
    }
}
