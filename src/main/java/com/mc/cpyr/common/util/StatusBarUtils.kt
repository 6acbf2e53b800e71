/*
 * Sets the status bar's icon color by setting or clearing the light-status-bar flag on the
 * window's decor view.
 */
package com.mc.cpyr.common.util

import android.app.Activity
import android.view.View

object StatusBarUtils {
    /** Dark status-bar icons and text on a light bar, or light ones on a dark bar. */
    @JvmStatic
    fun setDarkFont(activity: Activity, dark: Boolean) {
        // An activity with no window or decor view is left unchanged.
        val decor = activity.window?.decorView ?: return
        @Suppress("DEPRECATION")
        decor.systemUiVisibility = if (dark) {
            // Only this one flag changes; any other system UI flags already set stay as they were.
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
