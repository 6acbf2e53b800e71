/*
 * Built on elapsedRealtime, so the time keeps counting through deep sleep and ignores changes to
 * the wall clock.
 */
package app.popup.scene.util

import android.os.SystemClock

/** Time since the last start; -1 until started or after a reset. */
class CooldownTimer {
    @Volatile
    private var startedAt = -1L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun reset() {
        startedAt = -1L
    }

    fun elapsed(): Long {
        // Reads the field once, so a reset between the check and the subtraction cannot mix two
        // values.
        val at = startedAt
        return if (at < 0) -1L else SystemClock.elapsedRealtime() - at
    }
}
