/*
 * Log.isLoggable defaults to INFO for a tag, so verbose lines stay off until that tag's level is
 * lowered.
 */
package app.base.log

import android.util.Log

/** Scoped loggers, and verbose lines whose text is built only when verbose logging is on. */
object VLog {
    @JvmStatic
    fun scoped(tag: String): AppLogger.VLogger = AppLogger.VLogger(tag)

    @JvmStatic
    fun verbose(message: () -> String) {
        if (Log.isLoggable("app", Log.VERBOSE)) Log.v("app", message())
    }
}
