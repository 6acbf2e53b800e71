/*
 * Converts dp to pixels with the system density, rounding to the nearest pixel: 10 dp at density
 * 2.75 gives 28.
 */
package app.library.common.util

import android.content.res.Resources

object DensityUtils {
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
