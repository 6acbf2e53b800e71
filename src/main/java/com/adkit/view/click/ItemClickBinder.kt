/*
 * Four forms of setting a view's click listener, for Kotlin lambdas or Java listeners. Each
 * replaces any listener the view had, since a view holds only one.
 */
package com.adkit.view.click

import android.view.View

object ItemClickBinder {
    @JvmStatic
    fun bindClick(view: View, action: () -> Unit) {
        // This lambda gets no view, while bind's lambda receives the clicked view.
        view.setOnClickListener { action() }
    }

    @JvmStatic
    fun bind(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }

    @JvmStatic
    fun bind(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }

    @JvmStatic
    fun bindClickListener(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }
}
