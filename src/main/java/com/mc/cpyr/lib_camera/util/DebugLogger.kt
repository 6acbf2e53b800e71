/*
 * A single shared logger for the wallpaper pages, created once with the tag "wallpaper" and
 * returned by logger().
 */
package com.mc.cpyr.lib_camera.util

import app.base.log.AppLogger

/** The wallpaper pages' debug log, written through the app's logger under its own tag. */
class DebugLogger private constructor() {
    private val logger = AppLogger.tag("wallpaper")

    fun logger(): AppLogger.VLogger = logger

    companion object {
        @JvmStatic
        val instance = DebugLogger()
    }
}
