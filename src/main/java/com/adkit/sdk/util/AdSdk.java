/*
 * A helper for the window of an ad page.
 */
package com.adkit.sdk.util;

import android.view.Window;
import android.view.WindowManager;

public final class AdSdk {
    private AdSdk() {
    }

    /** An ad page shows full screen. */
    public static void setupWindow(Window window) {
        // Adds the flag without clearing any others; the flag hides the status bar while the
        // window shows.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
