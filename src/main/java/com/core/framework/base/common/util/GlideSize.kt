/*
 * Both sizes come from the application context's display metrics, read anew on every access and
 * never cached here.
 */
package com.core.framework.base.common.util

import app.base.AppContextHolder

/** The size full-screen images are loaded at: the screen's size in pixels. */
object GlideSize {
    val width: Int get() = AppContextHolder.context.resources.displayMetrics.widthPixels
    val height: Int get() = AppContextHolder.context.resources.displayMetrics.heightPixels
}
