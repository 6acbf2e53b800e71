/*
 * The callbacks ViewPagerLayoutManager sends as its pages attach, detach and settle.
 */
package com.mc.cpyr.module_wallpaper.view.widget

/** Hears a pager's pages: the first laid out, a page left, a page settled on. */
interface PageChangeListener {
    fun onInitComplete()

    fun onPageRelease(isNext: Boolean, position: Int)

    fun onPageSelected(position: Int, isBottom: Boolean)
}
