/*
 * Converts dp to whole pixels using the screen density.
 */
package citypicker.library.main.module.core.util;

import android.content.Context;

/** dp to pixels. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for non-negative dp: 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
