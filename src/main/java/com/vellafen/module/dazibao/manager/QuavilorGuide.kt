/*
 * Reads a float from private preferences on every call, and gives 1 when the key is absent.
 */
package com.vellafen.module.dazibao.manager

import android.content.Context
import app.base.AppContextHolder

/** The news pages' font scale as the user set it (1 when never set). */
class QuavilorGuide {
    fun currentScale(): Float =
        AppContextHolder.context.getSharedPreferences("news_guide", Context.MODE_PRIVATE).getFloat("font_scale", 1f)
}
