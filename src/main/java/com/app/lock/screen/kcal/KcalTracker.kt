/*
 * Each trigger() raises the count, starting from 1, and sends it as the "count" param of a
 * kcal_trigger event.
 */
package com.app.lock.screen.kcal

import com.tz.gg.core.Analytics

/** Counts the times the lock screen fell back to its card screen. */
object KcalTracker {
    @Volatile
    var count = 0
        private set

    fun trigger() {
        count++
        Analytics.report("kcal_trigger", mapOf("count" to count))
    }
}
