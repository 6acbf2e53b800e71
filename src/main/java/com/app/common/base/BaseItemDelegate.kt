/*
 * A MultiType ItemViewBinder that asks subclasses to create and fill a row's view, and wires each
 * row's click to one shared listener.
 */
package com.app.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

/** A list row kind of a MultiType list whose rows report clicks to a listener. */
abstract class BaseItemDelegate<T> : ItemViewBinder<T, BaseItemDelegate.Holder>() {
    fun interface OnItemClickListener<T> {
        fun onItemClick(view: View, position: Int, item: T)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private var listener: OnItemClickListener<T>? = null

    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        this.listener = listener
    }

    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): View

    abstract fun bind(view: View, item: T)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = Holder(createView(inflater, parent))

    override fun onBindViewHolder(holder: Holder, item: T) {
        bind(holder.itemView, item)
        // The listener is set again on every bind, so a recycled row reports its current item. The
        // position and the listener are read at click time, and the position is
        // RecyclerView.NO_POSITION if the row has left the adapter.
        holder.itemView.setOnClickListener { listener?.onItemClick(it, holder.bindingAdapterPosition, item) }
    }
}
