/*
 * Receives CoverScrollView's scroll positions and its DEFAULT and COVER state changes.
 */
package com.mc.cpyr.mrhtq.data.view

interface OnScrollEventListener {
    fun onStateChanged(state: ScrollState)

    /** The scroll offsets of the content. */
    fun onScroll(dx: Int, dy: Int)
}
