/*
 * Answers false on every call and reads no state.
 */
package com.base.stats.event

/**
 * Whether the user has membership or a free pass. There is no membership purchase in the app, so it answers
 * as unpaid.
 */
object ActivityCounter {
    @JvmStatic
    fun isVipOrFree(): Boolean = false
}
