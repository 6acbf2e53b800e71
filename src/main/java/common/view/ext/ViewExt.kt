/*
 * Extension shorthands that forward straight to the platform setters for background, image
 * resource and text color.
 */
package common.view.ext

import android.view.View
import android.widget.ImageView
import android.widget.TextView

fun View.setBgRes(resId: Int) = setBackgroundResource(resId)

fun ImageView.setImage(resId: Int) = setImageResource(resId)

fun TextView.setTextColorInt(color: Int) = setTextColor(color)
