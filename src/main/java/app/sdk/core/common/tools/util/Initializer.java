/*
 * Rebinds AppContextHolder to the given context, logs the re-initialisation under the "init" tag,
 * then runs the optional done callback synchronously on the calling thread.
 */
package app.sdk.core.common.tools.util;

import android.content.Context;

import app.base.AppContextHolder;
import app.base.log.AppLogger;

/** Re-initialises the app-wide state after the last page has gone, then calls back. */
public final class Initializer {
    public void initialize(Context context, Runnable done) {
        AppContextHolder.INSTANCE.init(context);
        AppLogger.tag("init").log("re-init");
        if (done != null) {
            done.run();
        }
    }
}
