/*
 * Stores two JSON strings and one timestamp in the home_menu preferences file, fetching the
 * preferences again on each access through AppContextHolder.
 */
package app.main.module.cleanup.cache

import android.content.Context
import android.content.SharedPreferences
import app.base.AppContextHolder

/** The saved home and business menus (JSON) and the time of the last junk scan. */
class HomeMenuCache private constructor() {
    private val prefs: SharedPreferences
        get() = AppContextHolder.context().getSharedPreferences("home_menu", Context.MODE_PRIVATE)

    /**
     * Never null: a missing value reads as an empty string.
     */
    val businessMenuJson: String
        get() = prefs.getString("business_menu", "") ?: ""

    val homeMenuJson: String
        get() = prefs.getString("home_menu", "") ?: ""

    /**
     * apply writes to disk in the background. The new value reads back at once, but the save may
     * return before it is on disk.
     */
    fun saveBusinessMenuJson(json: String) = prefs.edit().putString("business_menu", json).apply()

    fun saveHomeMenuJson(json: String) = prefs.edit().putString("home_menu", json).apply()

    fun setLastScanTime(time: Long) = prefs.edit().putLong("last_scan", time).apply()

    /**
     * Returns 0 when no scan time has ever been saved.
     */
    fun getLastScanTime(): Long = prefs.getLong("last_scan", 0L)

    companion object {
        private val instance = HomeMenuCache()

        @JvmStatic
        fun getInstance(): HomeMenuCache = instance
    }
}
