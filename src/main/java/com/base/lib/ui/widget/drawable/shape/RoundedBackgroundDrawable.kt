/*
 * Sets a GradientDrawable up once, in its initializer, as a rectangle with a solid fill.
 */
package com.base.lib.ui.widget.drawable.shape

import android.content.Context
import android.graphics.drawable.GradientDrawable

/** A solid rounded rectangle of the given colour; the corner radius is in pixels. */
class RoundedBackgroundDrawable(context: Context?, color: Int) : GradientDrawable() {
    init {
        shape = RECTANGLE
        setColor(color)
    }

    /**
     * This Int overload converts to float and sets the inherited cornerRadius, which calls the
     * float overload, so it does not recurse.
     */
    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
    }
}
