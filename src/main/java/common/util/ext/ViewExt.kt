/*
 * Kotlin view helpers callable from Java as ViewExt; dpToPx rounds to the nearest pixel by adding
 * 0.5 before truncating.
 */
@file:JvmName("ViewExt")

package common.util.ext

import android.content.Context
import android.view.View

fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/** Sets the background drawable; 0 clears it. */
fun View.setBackgroundRes(resId: Int) = setBackgroundResource(resId)
