/*
 * Adds a PagerSnapHelper and a child-attach listener to a LinearLayoutManager. Both are hooked up
 * when the RecyclerView attaches and removed before it detaches. The scroll overrides record the
 * latest step so a leaving page can report its direction. A settled page is reported when
 * scrolling goes idle.
 */
package com.mc.cpyr.module_wallpaper.view.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that pages: each item fills the list and a swipe settles on one page (PagerSnapHelper). The listener
 * hears the first page laid out, each page that leaves, and the page settled on.
 */
class ViewPagerLayoutManager(context: Context?) : LinearLayoutManager(context) {
    private val snapHelper = PagerSnapHelper()
    private var listener: PageChangeListener? = null
    private var lastScroll = 0

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // Fires whenever a child attaches while it is the only one, as the first page laid out
            // does.
            if (childCount == 1) listener?.onInitComplete()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // isNext is lastScroll >= 0, so a forward step, or no step yet, reports true. A step
            // back with dy -30 reports false.
            listener?.onPageRelease(lastScroll >= 0, getPosition(view))
        }
    }

    fun setOnViewPagerListener(listener: PageChangeListener) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // attachToRecyclerView throws if the list already has another fling listener, so one list
        // takes one snap helper.
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(attachListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeOnChildAttachStateChangeListener(attachListener)
        snapHelper.attachToRecyclerView(null)
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val page = snapHelper.findSnapView(this) ?: return
            val position = getPosition(page)
            // isBottom marks the last item. For example, with 5 items, settling on position 4
            // reports (4, true).
            listener?.onPageSelected(position, position == itemCount - 1)
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        lastScroll = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        lastScroll = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }
}
