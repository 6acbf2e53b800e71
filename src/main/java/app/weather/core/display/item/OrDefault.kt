@file:JvmName("OrDefaultKt")

package app.weather.core.display.item

import app.weather.display.StringUtilsKt

/** The text, or the default ("--" unless given) when it is empty. */
fun CharSequence.orDefault(default: String = "--"): String = StringUtilsKt.nullDefault(this, default)
