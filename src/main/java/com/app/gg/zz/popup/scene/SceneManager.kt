/*
 * Holds one instance of each popup scene, looked up by its key constant; an unknown key gives
 * null. All four scenes are made together when the single manager is first built.
 */
package com.app.gg.zz.popup.scene

import app.popup.manager.model.BatteryLevelPopupScenes
import app.popup.manager.model.CatonPopupScenes
import app.popup.manager.model.PowerReminderPopupScenes
import app.popup.manager.model.RechargeOutPopupScenes

/** The popup scenes by key. */
class SceneManager private constructor() {
    private val scenes = LinkedHashMap<String, BasePopupScenes>()

    init {
        scenes[BATTERY_LEVEL] = BatteryLevelPopupScenes()
        scenes[CATON] = CatonPopupScenes()
        scenes[POWER_REMINDER] = PowerReminderPopupScenes()
        scenes[RECHARGE_OUT] = RechargeOutPopupScenes()
    }

    fun getScenes(key: String): BasePopupScenes? = scenes[key]

    companion object {
        const val BATTERY_LEVEL = "battery_level"
        const val CATON = "caton"
        const val POWER_REMINDER = "power_reminder"
        const val RECHARGE_OUT = "recharge_out"

        /**
         * A plain by lazy is synchronized, so the first getInstance() call from any thread builds
         * the only manager and its scenes.
         */
        private val INSTANCE by lazy { SceneManager() }

        fun getInstance() = INSTANCE
    }
}
