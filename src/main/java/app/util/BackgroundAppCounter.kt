/*
 * Reports how much device memory is taken, as a percentage, from ActivityManager's memory info.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import app.base.AppContextHolder

/** The memory in use, in percent of the device's memory. */
object BackgroundAppCounter {
    @JvmStatic
    fun getRamPercent(): Float {
        val manager = AppContextHolder.context().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        if (info.totalMem <= 0L) return 0f
        // For example, 8 GB total with 2 GB available gives 6 × 100 / 8 = 75.0.
        return (info.totalMem - info.availMem) * 100f / info.totalMem
    }
}
