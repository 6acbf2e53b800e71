/*
 * Creates the placeholder reporter once, with double-checked locking on a volatile field, so every
 * thread gets the same one. The reporter only forwards to AdStatsReporter's singleton.
 */
package com.sdk.core.config.scene

import ad.model.AdStatsReporter

/** The ad-scene context of the content pages: its placeholder reporter hands on the ad stats reporter. */
object AdSceneContextManager {
    class PlaceholderReporter {
        fun getAdStatsReporter(): AdStatsReporter? = AdStatsReporter.getInstance()
    }

    @Volatile
    private var reporter: PlaceholderReporter? = null

    fun getOrCreatePlaceholderReporter(): PlaceholderReporter? =
        reporter ?: synchronized(this) { reporter ?: PlaceholderReporter().also { reporter = it } }
}
