/*
 * The binding is fixed at construction and bind refills it for each position; the holder keeps no
 * item itself.
 */
package app.base.lib.android.common.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A holder whose view is its binding's root. */
abstract class BaseViewHolder<T, B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: T, position: Int)
}
