package com.app.lock.core.config.model

/** The lock screen's settings. */
class LockConfig {
    /** One lock type: "card", "news" or "outNews"; [extra] carries its option; [weight] its share of the picks. */
    data class Item(val type: String, val extra: String? = null, val weight: Int = 1)
}
