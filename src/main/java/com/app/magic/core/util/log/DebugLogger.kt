/*
 * One eagerly made instance holds a single AppLogger tagged "magic", and log() passes each message
 * to it unchanged.
 */
package com.app.magic.core.util.log

import app.base.log.AppLogger

/** The magic camera's debug log, written through the app's logger under its own tag. */
class DebugLogger private constructor() {
    private val logger = AppLogger.tag("magic")

    fun log(msg: String) {
        logger.log(msg)
    }

    companion object {
        private val INSTANCE = DebugLogger()

        @JvmStatic
        fun getInstance(): DebugLogger = INSTANCE
    }
}
