/*
 * Sends one fixed analytics event name per home screen action through EventStats. Only
 * reportSettingClick builds its name from an argument: from "menu" gives setting_click_menu.
 */
package app.feature.common.home.report

import app.common.lib.core.EventStats

/** The events of the cleanup home screen. */
object HomeReport {
    fun reportScanClick() = EventStats.INSTANCE.onEvent("home_scan_click")
    fun reportScanLayoutClick() = EventStats.INSTANCE.onEvent("home_scan_layout_click")
    fun reportCleanClick() = EventStats.INSTANCE.onEvent("home_clean_click")
    fun reportCleanLayoutClick() = EventStats.INSTANCE.onEvent("home_clean_layout_click")
    fun reportHomeShow() = EventStats.INSTANCE.onEvent("home_show")
    fun reportSettingClick(from: String) = EventStats.INSTANCE.onEvent("setting_click_$from")
    fun reportRemindClick() = EventStats.INSTANCE.onEvent("home_remind_click")
}
