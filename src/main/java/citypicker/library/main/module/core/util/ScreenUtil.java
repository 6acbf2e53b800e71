/*
 * Static readers of screen measures in pixels, taken from the given Context's resources.
 */
package citypicker.library.main.module.core.util;

import android.content.Context;

/** Screen measures. */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** The system's status bar height; 0 where it has none. */
    public static int getStatusBarHeight(Context context) {
        // Looks up the system dimension by name. getIdentifier returns 0 when the dimension is
        // absent, and the check turns that into a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        // The width in the current orientation, as the display metrics report it.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
