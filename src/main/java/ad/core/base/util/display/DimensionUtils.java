/*
 * Converts dp to rounded pixels using the system density; for example, 10 dp at density 2.75 gives
 * 28 px.
 */
package ad.core.base.util.display;

import android.content.res.Resources;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
