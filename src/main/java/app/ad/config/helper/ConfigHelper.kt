/*
 * Records the outcome of the ad config load and the MM config load in volatile flags, so a write
 * on one thread is seen by readers on others. Each flag stays null until its load reports, and a
 * later report overwrites it.
 */
package app.ad.config.helper

import app.base.util.log.Logger

/**
 * Takes the SDK's config loads: each records whether its config came in, so the ad and MM parts know
 * whether to use the fresh config (true) or keep what they had (false).
 */
object ConfigHelper {
    @Volatile
    var adConfigLoaded: Boolean? = null

    @Volatile
    var mmConfigLoaded: Boolean? = null

    @JvmStatic
    fun loadAdConfig(success: Boolean) {
        adConfigLoaded = success
        Logger.i("ConfigHelper", "ad config loaded: $success")
    }

    @JvmStatic
    fun loadMMConfig(success: Boolean) {
        mmConfigLoaded = success
        Logger.i("ConfigHelper", "mm config loaded: $success")
    }
}
