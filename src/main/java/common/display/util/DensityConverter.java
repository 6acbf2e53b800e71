/*
 * Turns dp values into pixels with the display metrics of the given context; the float form keeps
 * fractions and the int form rounds them.
 */
package common.display.util;

import android.content.Context;
import android.util.TypedValue;

/** Converts dp to pixels with the context's display density. */
public final class DensityConverter {
    private DensityConverter() {
    }

    public static float dpf2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Rounded to the nearest whole pixel. */
    public static int dpInt2px(Context context, float dp) {
        // Math.round rounds halves up: 1.5 dp at density 3 is 4.5 px, which gives 5.
        return Math.round(dpf2px(context, dp));
    }
}
