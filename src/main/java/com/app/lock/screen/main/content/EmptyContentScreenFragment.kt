/*
 * Shows the lock screen without content as one centred, white text view that holds the time and
 * the date, in the device's own formats.
 */
package com.app.lock.screen.main.content

import android.os.Bundle
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dn.vi.app.base.component.ContentFragment

/** The lock screen without content: the time and date over the wallpaper. */
class EmptyContentScreenFragment : ContentFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            textSize = 40f
            setTextColor(0xFFFFFFFF.toInt())
            // One clock reading feeds both lines. It is taken only when the view is created, so
            // the text does not change while the page stays shown.
            val now = System.currentTimeMillis()
            text = "${DateFormat.getTimeFormat(context).format(now)}\n${DateFormat.getDateFormat(context).format(now)}"
        }

    companion object {
        @JvmStatic
        fun newInstance(): ContentFragment = EmptyContentScreenFragment()
    }
}
