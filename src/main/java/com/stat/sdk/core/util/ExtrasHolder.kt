/*
 * Volatile, so a provider set on one thread is seen by callers of the static get on any other.
 */
package com.stat.sdk.core.util

import com.tz.gg.appproxy.wk.AliveStWork

/** Holds the provider of the extras sent with the alive reports; none until one is set. */
object ExtrasHolder {
    @Volatile
    var provider: AliveStWork.ExtrasProvider? = null

    @JvmStatic
    fun get(): AliveStWork.ExtrasProvider? = provider
}
