/*
 * Gives the single file path where the wallpaper video is stored, and creates its folder under the
 * app's private files on every call.
 */
package com.mc.cpyr.lib_camera

import app.base.AppContextHolder
import java.io.File

/** Where the wallpaper video is kept: downloaded there, and played from there by the live wallpaper. */
class AdSdk private constructor() {
    fun cachePath(): String {
        val dir = File(AppContextHolder.context.filesDir, "wallpaper")
        dir.mkdirs()
        return File(dir, "wallpaper.mp4").absolutePath
    }

    companion object {
        @JvmStatic
        val instance = AdSdk()
    }
}
