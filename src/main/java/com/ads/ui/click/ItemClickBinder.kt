package com.ads.ui.click

import android.view.View

/** Binds a click action that receives the clicked view. */
object ItemClickBinder {
    @JvmStatic
    fun bind(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }
}
