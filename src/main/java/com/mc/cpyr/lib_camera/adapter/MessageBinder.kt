/*
 * Binds promotion pages in a multitype list. Each row is a full-size FrameLayout made in code, and
 * each bind clears it and asks AdManager to load the feed ad for this binder's position into it,
 * tied to the owner fragment's view.
 */
package com.mc.cpyr.lib_camera.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.mc.cpyr.lib_common.ad.AdManager

/** Draws a promotion page: the feed ad of the given position, filling the page. */
class MessageBinder(private val owner: Fragment, private val position: String) :
    ItemViewBinder<MessageItem, MessageBinder.Holder>() {

    class Holder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(FrameLayout(parent.context).apply {
            /**
             * Uses RecyclerView's own layout params, so the page fills the list in both
             * directions.
             */
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun onBindViewHolder(holder: Holder, item: MessageItem) {
        // A recycled row still holds the previous ad's views, so they are removed before the new
        // ad loads.
        holder.container.removeAllViews()
        AdManager.INSTANCE.loadFeed(position, holder.container, owner) { }
    }
}
