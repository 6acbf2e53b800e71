/*
 * Wraps the "launch_config" preferences file in static Int and Long getters and setters. Each call
 * fetches the file, and a getter returns its default when the key is absent.
 */
package com.base.common.util.storage.prefs

import android.content.Context
import android.content.SharedPreferences
import app.base.AppContextHolder

/** Small numbers the background work keeps between runs, in the app's preferences. */
object LaunchConfig {
    private fun prefs(): SharedPreferences =
        AppContextHolder.context.getSharedPreferences("launch_config", Context.MODE_PRIVATE)

    @JvmStatic
    fun getInt(key: String, default: Int): Int = prefs().getInt(key, default)

    @JvmStatic
    fun getLong(key: String, default: Long): Long = prefs().getLong(key, default)

    /**
     * apply updates memory at once and writes to disk later, so a following get already sees the
     * new value.
     */
    @JvmStatic
    fun putInt(key: String, value: Int) = prefs().edit().putInt(key, value).apply()

    @JvmStatic
    fun putLong(key: String, value: Long) = prefs().edit().putLong(key, value).apply()
}
