/*
 * Reads the screen width in pixels from the system resources, which needs no context.
 */
package com.appkit.common.ui.base.component

import android.content.res.Resources

object DisplayUtils {
    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
