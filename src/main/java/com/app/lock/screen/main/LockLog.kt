/*
 * One shared Logger writes every lock-screen line to Android's log under the tag LockScreen, at
 * debug, info, warn or error level, with an optional throwable.
 */
package com.app.lock.screen.main

import android.util.Log

/** The lock screen's log. */
object LockLog {
    private const val TAG = "LockScreen"

    class Logger {
        fun debug(msg: String) = Log.d(TAG, msg)
        fun info(msg: String) = Log.i(TAG, msg)
        fun warn(msg: String) = Log.w(TAG, msg)
        fun error(msg: String) = Log.e(TAG, msg)
        fun exception(e: Throwable, msg: String) = Log.e(TAG, msg, e)
    }

    private val logger = Logger()

    fun log(): Logger = logger
}
