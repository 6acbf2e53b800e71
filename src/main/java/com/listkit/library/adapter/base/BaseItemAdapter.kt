/*
 * Backs a RecyclerView with one row layout. onCreateViewHolder inflates layoutResId for each new
 * row and lets the subclass wrap it, and onBindViewHolder gives the subclass the item at that
 * position from a private list.
 */
package com.listkit.library.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list adapter over one row layout: subclasses make the holder and bind each item. */
abstract class BaseItemAdapter<T, VH : RecyclerView.ViewHolder>(private val layoutResId: Int) :
    RecyclerView.Adapter<VH>() {
    /**
     * The adapter's own copy of the items, so later changes to the caller's collection are not
     * seen here.
     */
    private val items = mutableListOf<T>()

    abstract fun createViewHolder(view: View): VH

    abstract fun bindViewHolder(viewHolde: VH, item: T)

    /**
     * A null list empties the adapter. Each call redraws every row, because notifyDataSetChanged
     * names no changed positions.
     */
    fun setList(list: Collection<T>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        createViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) = bindViewHolder(holder, items[position])

    override fun getItemCount(): Int = items.size
}
