/*
 * Saves the news guides' state to the news_guide shared preferences through one shared instance.
 */
package app.core.module.dazibao.stat

import android.content.Context
import app.base.AppContextHolder

/** The news guides' saved state. */
class GuideStore private constructor() {
    /**
     * The preferences are opened from the application context on every call; setLastClick saves
     * with apply, which writes to disk in the background.
     */
    private fun prefs() = AppContextHolder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The time the user last answered a guide. */
    fun setLastClick(time: Long) = prefs().edit().putLong(KEY_LAST_CLICK, time).apply()

    companion object {
        internal const val PREFS = "news_guide"
        private const val KEY_LAST_CLICK = "last_click"
        private val INSTANCE = GuideStore()

        @JvmStatic
        fun instance(): GuideStore = INSTANCE
    }
}
