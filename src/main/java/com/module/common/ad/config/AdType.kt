/*
 * Each opening-ad kind carries the string that names it.
 */
package com.module.common.ad.config

/** The ads a page can open with, by the type named in its intent. */
enum class AdType(val type: String) {
    SPLASH("splash"),
    AWAKEN("awaken")
}
