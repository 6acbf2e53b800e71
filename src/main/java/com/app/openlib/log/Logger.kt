/*
 * One shared instance, a static field for Java, sends each line to AppLogger under the tag the
 * caller passes.
 */
package com.app.openlib.log

import app.base.log.AppLogger

/** Log lines by tag. */
class Logger private constructor() {
    fun log(tag: String, msg: String) = AppLogger.tag(tag).log(msg)

    companion object {
        @JvmField
        val instance = Logger()
    }
}
