/*
 * A text view: setButtonText replaces its text, and getDefaultContent returns whatever text it
 * currently shows, as a String.
 */
package com.mc.cpyr.module_wallpaper.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The wallpaper page's main button: its text tells its action ("应用" applies, otherwise it unlocks). */
class UnlockButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setButtonText(text: String) {
        this.text = text
    }

    fun getDefaultContent(): String = text.toString()
}
