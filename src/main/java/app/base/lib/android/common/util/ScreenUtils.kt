/*
 * Reads the metrics afresh on each call rather than caching them; AppContextHolder must be
 * initialized first, or the lateinit read throws.
 */
package app.base.lib.android.common.util

import app.base.AppContextHolder

/** The screen size in pixels, from the application's display metrics. */
object ScreenUtils {
    @JvmStatic
    fun screenWidth(): Int = AppContextHolder.context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(): Int = AppContextHolder.context.resources.displayMetrics.heightPixels
}
