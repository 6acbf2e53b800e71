/*
 * Resolves colorPrimary against the context's theme, following references, and returns the raw
 * data word of the result as the colour.
 */
package com.base.lib.core.util.theme

import android.content.Context
import android.util.TypedValue

object ThemeUtils {
    /** The theme's colorPrimary. */
    @JvmStatic
    fun primaryColor(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)
        return value.data
    }
}
