/*
 * setItems copies the list and redraws every row; each created holder must be a
 * BaseMenuViewHolder, whose bind receives the item at its position. Holders are inner classes, so
 * they read the adapter's current listener on each call and see one set after they were built.
 */
package app.base.recycler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.feature.base.ui.fragment.bindingOf

/** A list of menu entries; each row's holder binds one entry and reports its clicks to the listener. */
abstract class BaseMenuAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun interface OnItemClickListener<T> {
        fun onItemClick(view: View, position: Int, item: T)
    }

    private val items = ArrayList<T>()
    var listener: OnItemClickListener<T>? = null

    /**
     * Returns the adapter's own list, so it reflects later setItems calls.
     */
    fun getItems(): List<T> = items

    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * The view type is ignored: every row comes from the one abstract factory.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(LayoutInflater.from(parent.context), parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseMenuViewHolder<T, *>).bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /** A row holder with the binding of its layout. */
    abstract inner class BaseMenuViewHolder<D, B : ViewDataBinding>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Obtained once, when the holder is built, and reused for every bind.
         */
        val mBinding: B = bindingOf(this, BaseMenuViewHolder::class.java, 1, itemView)
        val binding: B get() = mBinding
        val data: BaseMenuAdapter<T> get() = this@BaseMenuAdapter
        val listener: OnItemClickListener<T>? get() = this@BaseMenuAdapter.listener

        fun getItemClickListener(): OnItemClickListener<T>? = this@BaseMenuAdapter.listener

        fun getAdapter(): BaseMenuAdapter<T> = this@BaseMenuAdapter

        abstract fun bind(t: D)
    }
}
