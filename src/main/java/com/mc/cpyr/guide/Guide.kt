/*
 * Adds an overlay view over a root view group and removes it at most once, using the overlay's
 * parent as the only state.
 */
package com.mc.cpyr.guide

import android.view.View
import android.view.ViewGroup

/** An overlay shown over its activity's window; dismissing removes it once and calls [onDismiss]. */
class Guide(private val root: ViewGroup, private val overlay: View, private val onDismiss: () -> Unit) {

    fun show() {
        root.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun isShowing(): Boolean = overlay.parent != null

    fun dismiss() {
        // A second dismiss does nothing, so onDismiss runs once for each show.
        if (!isShowing()) return
        root.removeView(overlay)
        onDismiss()
    }
}
