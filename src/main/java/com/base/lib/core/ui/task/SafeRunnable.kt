/*
 * run wraps safeRun. Only Exception is caught and logged, so an Error still propagates to the
 * caller.
 */
package com.base.lib.core.ui.task

import app.base.log.AppLogger

/** A Runnable whose failure is logged instead of thrown. */
abstract class SafeRunnable : Runnable {
    abstract fun safeRun()

    override fun run() {
        try {
            safeRun()
        } catch (e: Exception) {
            AppLogger.error(e, "SafeRunnable")
        }
    }
}
