/*
 * A singleton that looks up a position's configured key/value params by name and wraps them in an
 * AdConfig.
 */
package com.adkit.core.ad.manager

import app.config.launch.model.LaunchConfig

/** The configured params of the ad positions (assets/ad/positions.json). */
class AdConfigManager private constructor() {
    /**
     * Returns null when LaunchConfig has no position of that name.
     */
    fun getAdConfig(name: String): AdConfig? = LaunchConfig.getInstance().getPosition(name)?.let { AdConfig(it) }

    class AdConfig(private val params: Map<String, String>) {
        /**
         * Falls back to "unknown" when the params have no type key.
         */
        fun adType(): String = params["type"] ?: "unknown"
    }

    companion object {
        private val INSTANCE = AdConfigManager()

        fun getInstance() = INSTANCE
    }
}
