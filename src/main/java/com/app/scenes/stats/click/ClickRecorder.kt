/*
 * Sends one stats event per click: a null page name yields "landing_click_", and "home" yields
 * "landing_click_home".
 */
package com.app.scenes.stats.click

import app.common.lib.core.EventStats

/** Records a menu click on a landing page, by page name. */
object ClickRecorder {
    @JvmStatic
    fun record(pageName: String?) = EventStats.INSTANCE.onEvent("landing_click_${pageName.orEmpty()}")
}
