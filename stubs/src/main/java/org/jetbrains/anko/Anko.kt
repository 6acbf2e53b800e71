// Stand-in: the Anko helpers the app calls (dip, textColor, backgroundResource).
@file:JvmName("Anko")

package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.widget.TextView

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/**
 * In this stub the getter always gives 0, unlike Anko, where reading backgroundResource throws
 * because the property has no getter.
 */
var View.backgroundResource: Int
    get() = 0
    set(value) = setBackgroundResource(value)
