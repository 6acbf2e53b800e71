/*
 * Styles a RecyclerView that sits inside another scroller so that the outer parent handles every
 * scroll.
 */
package com.weather.core.ext.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list inside a scrolling page: no overscroll glow and no scrolling of its own. */
fun RecyclerView.applyDefaultStyle() {
    overScrollMode = View.OVER_SCROLL_NEVER
    isNestedScrollingEnabled = false
}
