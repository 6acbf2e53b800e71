package com.adkit.view.click

import android.view.View

object ItemClickBinder {
    @JvmStatic
    fun bindClick(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }
}
