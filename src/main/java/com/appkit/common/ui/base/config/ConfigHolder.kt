/*
 * One shared instance reads raw preference values, and callers cast the result, since any stored
 * type comes back as Any.
 */
package com.appkit.common.ui.base.config

import android.content.Context
import app.base.AppContextHolder

/** The app's settings of the ad pages, kept in preferences ("app_config"); an entry not set reads null. */
class ConfigHolder private constructor() {
    /**
     * Each read copies the whole preference map through all and then looks up one key.
     */
    fun read(key: String): Any? =
        AppContextHolder.context.getSharedPreferences("app_config", Context.MODE_PRIVATE).all[key]

    companion object {
        private val INSTANCE = ConfigHolder()

        @JvmStatic
        fun instance(): ConfigHolder = INSTANCE
    }
}
