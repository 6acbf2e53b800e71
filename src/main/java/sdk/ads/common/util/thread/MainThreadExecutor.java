/*
 * A singleton that posts each runnable to the main looper through a new Handler, so the work runs
 * later on the main thread.
 */
package sdk.ads.common.util.thread;

import android.os.Handler;
import android.os.Looper;

/** Runs work later on the main thread. */
public class MainThreadExecutor {
    private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

    public static MainThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
