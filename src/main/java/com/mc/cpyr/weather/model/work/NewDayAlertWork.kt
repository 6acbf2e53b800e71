/*
 * Decides, when a scheduled background job runs, whether the new-day alert may be shown, reporting
 * the outcome through a future. startWork launches a coroutine and hands its completer to
 * shouldSkipToday. That check accepts only morning hours and days without a stored shown time
 * under the key "upt:newDay". Next, it requires successful current-weather, forecast and hourly
 * values from the weather repository. Skipped runs end as success, and missing or failed data ends
 * as failure.
 */
package com.mc.cpyr.weather.model.work

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.base.log.AppLogger
import com.base.common.util.storage.prefs.LaunchConfig
import com.google.common.util.concurrent.ListenableFuture
import app.weather.core.feature.today.repo.WeatherRepository
import app.update.scheduler.UpdateWorkScheduler
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 新的一天弹窗
 */
class NewDayAlertWork(appContext: Context, workerParams: WorkerParameters) :
    ListenableWorker(appContext, workerParams) {

    override fun startWork(): ListenableFuture<Result> {
        // The future resolves only when the coroutine calls completer.set, and each return path
        // below sets it once.
        val future = CallbackToFutureAdapter.getFuture<Result> { completer: CallbackToFutureAdapter.Completer<Result> ->
            GlobalScope.launch {
                val current = Calendar.getInstance()
                // A true result means the completer is already set, so the coroutine stops here
                // rather than setting it a second time.
                if (shouldSkipToday(current, completer)) {
                    return@launch
                }

                val repository = WeatherRepository.INSTANCE
                val weatherNow = repository.observeWeatherNow().value
                val forecast = repository.observeForecast().value
                val overview = repository.observeHourly().value

                // A null value, meaning nothing has been observed yet, counts as unsuccessful, so
                // any one of the three missing fails the work.
                if (weatherNow?.isSuccess != true || forecast?.isSuccess != true || overview?.isSuccess != true) {
                    completer.set(Result.failure())
                    AppLogger.tag("upt:newDay").error("new day no validate")
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    // 切换到主线程
                }

                completer.set(Result.success())
                AppLogger.tag("upt:newDay").info("new day show")
            }
        }
        return future
    }

    suspend fun shouldSkipToday(
        current: Calendar,
        completer: CallbackToFutureAdapter.Completer<Result>
    ): Boolean {
        val hour = current.get(Calendar.HOUR_OF_DAY)
        val minute = current.get(Calendar.MINUTE)
        // Both ends are inclusive: 12:59 passes, while 4:59 and 13:00 are skipped and reported as
        // success.
        if (!(5 <= hour && hour <= 12)) {
            completer.set(Result.success())
            AppLogger.tag("upt:newDay").info("not at right time.[${hour}:${minute}]")
            return true
        }

        val shownHistoryTs = LaunchConfig.getLong(
            "upt:newDay", 0L
        )
        val shownHistoryCal = Calendar.getInstance()
        shownHistoryCal.setTimeInMillis(shownHistoryTs)
        // The default 0 fails the first test, so with no stored time nothing is skipped; otherwise
        // only the day-of-year is compared.
        if (shownHistoryTs > 1000
            && shownHistoryCal.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR)
        ) {
            completer.set(Result.success())
            AppLogger.tag("upt:newDay")
                .info("already shown at.[${UpdateWorkScheduler.formatTime(shownHistoryCal)}]")
            return true
        }

        return false
    }
}
