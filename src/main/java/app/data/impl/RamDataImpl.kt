package app.data.impl

import app.util.BackgroundAppCounter
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * RAM 垃圾解决实现
 */
class RamDataImpl {

    /**
     * Waits 2000 ms on Dispatchers.IO, then returns the current RAM
     * percentage.
     */
    suspend fun killAllProcessesToPercent(): Float {
        return withContext(Dispatchers.IO) {
            // 等待进程结束后再读取内存占用
            delay(2000)
            BackgroundAppCounter.getRamPercent()
        }
    }
}
