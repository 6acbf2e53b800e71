/*
 * A full-window hint built in code. The constructor adds centered text over a colored background
 * and a touch listener, and show adds the view on top of the activity's content view.
 */
package com.mc.cpyr.lib_camera.guide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.mc.cpyr.module_wallpaper.R

/** A hint over the whole window that pages swipe up and down; a touch removes it. */
@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class FingerGuideView(context: Context) : FrameLayout(context) {
    init {
        setBackgroundColor(0x99000000.toInt())
        addView(TextView(context).apply {
            setText(R.string.wallpaper_finger_guide)
            setTextColor(0xFFFFFFFF.toInt())
            textSize = 18f
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Returning true consumes the touch, so the touch that removes the hint never reaches the
        // pages below it.
        setOnTouchListener { _, _ ->
            (parent as? ViewGroup)?.removeView(this)
            true
        }
    }

    fun show(activity: Activity) {
        // Adding a view that already has a parent throws, so call show only while the hint is not
        // showing.
        activity.findViewById<ViewGroup>(android.R.id.content)
            .addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
