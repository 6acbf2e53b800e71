/*
 * A focusable popup inflated from wallpaper_popup_source, with a solid background and outside
 * touches enabled, so a tap outside dismisses it. On dismissal it sets the activity window's alpha
 * to 1. The attributes are assigned back because changes to them take effect only when set again.
 */
package com.mc.cpyr.module_wallpaper.view.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import com.mc.cpyr.module_wallpaper.R

/** Tells where the wallpapers come from; the window dimmed while it shows is brightened again when it goes. */
class SourcePopup(activity: Activity) : PopupWindow(
    activity.layoutInflater.inflate(R.layout.wallpaper_popup_source, null),
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {
    init {
        setBackgroundDrawable(ColorDrawable(0xFFFFFFFF.toInt()))
        isOutsideTouchable = true
        setOnDismissListener {
            val params = activity.window.attributes
            params.alpha = 1f
            activity.window.attributes = params
        }
    }
}
