/*
 * Binding happens once per holder, at creation rather than on each convert, and the returned
 * binding is not kept here.
 */
package app.base.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list adapter of several row layouts, one per item type (addItemType); a row whose layout is a
 * binding layout gets its binding, which the holder's getBinding returns.
 */
abstract class ListAdapterBase<T : MultiItemEntity, VH : BaseViewHolder> : BaseMultiItemQuickAdapter<T, VH>() {
    override fun onItemViewHolderCreated(viewHolder: VH, viewType: Int) {
        // Data-binding layouts tag their root with a string starting "layout/";
        // DataBindingUtil.bind throws on any other view, so plain layouts are skipped.
        if ((viewHolder.itemView.tag as? String)?.startsWith("layout/") == true) {
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }
    }
}
