package com.app.gg.util.text

/** Ad names of the popup params. */
object TextUtils2 {
    /** The ad position a param names; null for a blank name. */
    fun resolveAdName(name: String): String? = name.trim().takeIf { it.isNotEmpty() }
}
