/*
 * Reports a chain of "alive" milestone events as a WorkManager worker, one event per run. A
 * persisted index picks the event, and after reporting it advances and schedules the next run
 * through DelayScheduler. The first milestone waits until enough time has passed since bootAt; if
 * it has not, the worker only reschedules itself for the shortfall. The future is completed from a
 * coroutine, and the chain stops at the last event because the index can no longer advance.
 */
package com.tz.gg.appproxy.wk

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.math.abs

import app.base.log.VLog
import app.common.util.time.format.TimeFormatter
import app.kits.common.base.activity.ActivityCounter
import com.base.common.util.storage.prefs.LaunchConfig as AdStatsReporter
import com.stat.sdk.core.util.DelayScheduler
import com.stat.sdk.core.util.ExtrasHolder
import com.tz.gg.core.Analytics

class AliveStWork(appContext: Context, workerParams: WorkerParameters) :
    ListenableWorker(appContext, workerParams) {

    companion object {
        /**
         * Cumulative seconds since boot for each milestone, matched by position with
         * ALIVE_EVENT_NAMES, so both arrays must keep the same length and order.
         */
        val ALIVE_INTERVALS = longArrayOf(
            60,     // 1min
            120,    // 2min
            180,    // 3min
            240,    // 4min
            300,    // 5min
            600,    // 10min
            900,    // 15min
            1200,   // 20min
            1800,   // 30min
            2700,   // 45min
            3600,   // 60min
            7200,   // 2h
            21600,  // 6h
            86400,  // 24h
            172800, // 48h
            259200  // 72h
        )
        val ALIVE_EVENT_NAMES = arrayOf(
            "B_alive_first_1min",
            "B_alive_first_2min",
            "B_alive_first_3min",
            "B_alive_first_4min",
            "B_alive_first_5min",
            "B_alive_first_10min",
            "B_alive_first_15min",
            "B_alive_first_20min",
            "B_alive_first_30min",
            "B_alive_first_45min",
            "B_alive_first_60min",
            "B_alive_first_120min",
            "B_alive_first_360min",
            "B_alive_first_24h",
            "B_alive_first_48h",
            "B_alive_first_72h"
        )

        /**
         * This getter builds the scoped logger anew on each access.
         */
        private val logger get() = VLog.scoped("appSdk:sdk:da:alive")
    }

    override fun startWork(): ListenableFuture<Result> {
        logger.info("sdk:da:alive report alive")
        // Each branch of the coroutine sets success, so a run that only reschedules still finishes
        // as successful work.
        return CallbackToFutureAdapter.getFuture { completer ->
            GlobalScope.launch {
                val events = ALIVE_EVENT_NAMES
                val intervals = ALIVE_INTERVALS

                // 获取当前的 index
                val index = AdStatsReporter.getInt("sdk:da:alive:nindex", 0)
                AdStatsReporter.getLong("sdk:da:alive:preat", 0L)
                if (index == 0) {
                    // 首次上报前确认开机时长已足够
                    val bootAt = try {
                        ActivityCounter.getInstance().bootAt
                    } catch (e: Exception) {
                        // If bootAt can't be read, 0 makes the elapsed time equal to the current
                        // epoch millis, so the check below passes.
                        0L
                    }
                    val pre = intervals[index]
                    // For example, a boot 40 s ago gives dur = 40000 - 60000 = -20000, and the
                    // next run is scheduled after 20000/1000 + 1 = 21 s.
                    var dur = abs(System.currentTimeMillis() - bootAt) - pre * 1000  // 偏差时长(毫秒)
                    if (dur < 0) {
                        completer.set(Result.success())
                        logger.warn("duration not enough, fix it!")
                        DelayScheduler.schedule(abs(dur) / 1000 + 1)  // schedule
                        return@launch
                    }
                }
                // getOrNull keeps a stored index outside the array from throwing.
                val event = events.getOrNull(index)
                if (event != null) {
                    val extra = ExtrasHolder.get()?.getExtras()
                    if (extra != null && extra.isNotEmpty()) {
                        Analytics.report(event, extra)
                    } else {
                        Analytics.report(event, emptyMap())
                    }
                    val uploadTime = System.currentTimeMillis()
                    // Stores the time of the last report under preat.
                    AdStatsReporter.putLong("sdk:da:alive:preat", uploadTime)
                    logger.info("sdk:da:alive [$index] $event")
                    completer.set(Result.success())

                    /* schedule the next after report successfully */
                    val nextIndex = if (index + 1 >= events.size) events.lastIndex else (index + 1)
                    if (nextIndex != index) {
                        AdStatsReporter.putInt("sdk:da:alive:nindex", nextIndex)
                        // The delay is the gap between milestones, counted from this report: going
                        // from index 0 to 1 waits 120 - 60 = 60 s.
                        val diff = intervals[nextIndex] - intervals[index]
                        // The lambda only formats the expected time of the next run for the log.
                        VLog.verbose {
                            val nextAlivePoint = uploadTime + diff * 1000
                            val calendar = Calendar.getInstance().apply {
                                timeInMillis = nextAlivePoint
                            }
                            "next alive on ${TimeFormatter.format(calendar)}"
                        }
                        DelayScheduler.schedule(diff)
                    }
                } else {
                    completer.set(Result.success())
                    logger.warn("a null event point got [$index]")
                    return@launch
                }
            }
            "sdk:da:alive"
        }
    }

    /**
     * Supplies extra key-value pairs for alive events; a null or empty map means the event is
     * reported with no extras.
     */
    interface ExtrasProvider {
        fun getExtras(): Map<String, String>?
    }
}
