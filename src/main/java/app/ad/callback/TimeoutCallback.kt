/*
 * Keeps one restartable timeout: startTimer cancels any pending job and launches a delay that ends
 * in onTimeout, while cancelTimer stops it early.
 */
package app.ad.callback

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.base.coroutine.AsyncRunner
import app.base.util.log.Logger

/**
 * 超时计时器
 */
abstract class TimeoutCallback {

    private var timerJob: Job? = null

    /**
     * 启动计时器
     */
    fun startTimer(timeout: Long) {
        Logger.i("TimeoutCallback", "startTime: start timeout:$timeout")
        // 取消上一个计时器
        timerJob?.cancel()

        // A zero or negative timeout only cancels the previous timer and starts no new one.
        if (timeout <= 0) return

        timerJob = AsyncRunner.launch {
            delay(timeout)
            Logger.i("TimeoutCallback", "startTime: end 加载超时")
            // This runs only if the job was not cancelled during the delay.
            onTimeout()
        }
    }

    abstract fun onTimeout()

    /**
     * 取消计时器
     */
    fun cancelTimer() {
        if (timerJob == null) return
        Logger.i("TimeoutCallback", "cancelTimer: ")
        timerJob?.cancel()
        timerJob = null
    }
}
