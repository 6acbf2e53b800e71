/*
 * A RecyclerView row holder that binds its row view once, when the holder is made, and keeps that
 * binding for every item it later shows.
 */
package com.listkit.library.adapter.base.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A row holder that carries the data binding of its row view. */
class DataBindingHolder<B : ViewDataBinding>(view: View) : RecyclerView.ViewHolder(view) {
    val dataBinding: B? = DataBindingUtil.bind(view)
}
