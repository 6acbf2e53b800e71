/*
 * Turns a TitleStyle into a TitleBarConfig by copying its text size and back click; the back click
 * is null for styles without a back action.
 */
package com.app.core.view.titlebar

import android.view.View
import com.app.core.view.titlebar.style.TitleStyle

/** How a title row looks: its text size and, for a back style, what a tap does. */
class TitleBarConfig(val textSize: Float, val backClick: View.OnClickListener?)

object TitleBars {
    @JvmStatic
    fun create(style: TitleStyle): TitleBarConfig = TitleBarConfig(style.textSize, style.backClick)
}
