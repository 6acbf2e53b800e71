package app.data.impl

import app.util.BackgroundAppCounter
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import oOOOO0oO.O00O.oOooo0o0

/**
 * RAM 垃圾解决实现
 */
class RamDataImpl {

    /**
     * Waits 2000 ms on the dispatcher from oOooo0o0.oooo0(), then returns the current RAM
     * percentage.
     */
    suspend fun killAllProcessesToPercent(): Float {
        return withContext(oOooo0o0.oooo0()) {
            // 等待进程结束后再读取内存占用
            delay(2000)
            BackgroundAppCounter.getRamPercent()
        }
    }
}
