/*
 * Builds a ScreenInfo from the DisplayMetrics of the given context's resources.
 */
package ads.core.common.util.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/** Reads the display's size from a context's resources. */
public final class ScreenInfoProvider {
    private ScreenInfoProvider() {
    }

    public static ScreenInfo getScreenInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Makes a new snapshot on every call, so callers see the current metrics rather than a
        // cached size.
        return new ScreenInfo(metrics.widthPixels, metrics.heightPixels);
    }
}
