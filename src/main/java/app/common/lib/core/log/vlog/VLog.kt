package app.common.lib.core.log.vlog

import app.base.log.AppLogger

/** Scoped loggers over the app's logger. */
object VLog {
    fun scoped(tag: String): Scoped = Scoped(AppLogger.VLogger(tag))

    class Scoped(private val logger: AppLogger.VLogger) {
        fun log(msg: String) = logger.log(msg)
    }
}
