/*
 * Names the storage keys and the rule for the unlock scene's count limits by filling in the two
 * CountLimitRecorder bases.
 */
package app.ul.dispatch

import app.online.persistence.VLogHelper

/** The unlock scene's counters, kept in KvLite under the unlock keys. */
class Config : CountLimitRecorder.SimpleCountRepository() {
    override val batDescKeyName = "ul:daily"
    override val batLevelKeyName = "ul:period"
    override val batStrategyKeyName = "ul:display"
    override val batStyleKeyName = "ul:prevTime"
}

/** The unlock scene's rule: its key is the display interval in seconds, from the lock settings. */
class Prefs : CountLimitRecorder.Settings() {
    override val count = 0

    /**
     * Computed on each access, so a new config changes the key without a new Prefs; it is empty
     * when no config or lock settings exist.
     */
    override val keyName: String
        get() = VLogHelper.currentConfig()?.lockSettings()?.intervalSeconds() ?: ""
}
