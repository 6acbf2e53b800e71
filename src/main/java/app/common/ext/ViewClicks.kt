/*
 * Kotlin shorthand that sets a click listener and passes the clicked view to action.
 */
package app.common.ext

import android.view.View

fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }
