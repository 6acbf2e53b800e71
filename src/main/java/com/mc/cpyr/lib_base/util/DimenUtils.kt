/*
 * Converts dp to pixels; for example, 10 dp at density 2.75 gives 27.5, which rounds to 28.
 */
package com.mc.cpyr.lib_base.util

import app.base.AppContextHolder
import kotlin.math.roundToInt

object DimenUtils {
    /** dp to pixels with the application's display density (negative values keep their sign). */
    @JvmStatic
    fun dp(value: Int): Int = (value * AppContextHolder.context.resources.displayMetrics.density).roundToInt()
}
