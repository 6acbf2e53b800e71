package app.sdk.core.common.tools.util;

import android.content.Context;

import app.base.AppContextHolder;

/** Re-initialises the app-wide state after the last page has gone, then calls back. */
public final class Initializer {
    public void initialize(Context context, Runnable done) {
        AppContextHolder.INSTANCE.init(context);
        AppLogger.withTag("init").log("re-init");
        if (done != null) {
            done.run();
        }
    }
}
