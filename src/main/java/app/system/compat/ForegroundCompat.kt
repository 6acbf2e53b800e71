/*
 * Returns true exactly when the app's notifications are disabled. The check runs again through
 * NotificationManagerCompat, with the app-wide context, on every call.
 */
package app.system.compat

import androidx.core.app.NotificationManagerCompat
import app.base.AppContextHolder

/** Whether the weather service should leave the foreground at once: its notification cannot be shown. */
object ForegroundCompat {
    @JvmStatic
    fun shouldSkipForeground(): Boolean =
        !NotificationManagerCompat.from(AppContextHolder.context).areNotificationsEnabled()
}
