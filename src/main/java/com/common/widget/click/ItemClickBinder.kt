package com.common.widget.click

import android.view.View

/** Binds a click action that receives the clicked view. */
object ItemClickBinder {
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }
}
