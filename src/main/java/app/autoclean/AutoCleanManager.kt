/*
 * Stores the auto-clean switch as one boolean in the private "auto_clean" preferences file and
 * reads it afresh on each call.
 */
package app.autoclean

import android.content.Context
import app.base.AppContextHolder

/** Whether the background cleanup deletes the junk it finds; off until the user turns it on. */
object AutoCleanManager {
    private fun prefs() = AppContextHolder.context().getSharedPreferences("auto_clean", Context.MODE_PRIVATE)

    @JvmStatic
    fun isEnabled(): Boolean = prefs().getBoolean("enabled", false)

    @JvmStatic
    fun setEnabled(enabled: Boolean) = prefs().edit().putBoolean("enabled", enabled).apply()
}
