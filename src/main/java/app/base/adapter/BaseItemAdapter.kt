package app.base.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list adapter of one row layout; subclasses fill a row in convert. */
abstract class BaseItemAdapter<T, VH : BaseViewHolder>(layoutRes: Int) : BaseQuickAdapter<T, VH>(layoutRes)
