/*
 * Refreshes weather in the background and schedules the next run. It reads the current city,
 * fetches real-time, hourly and fifteen-day data, and zips them into one display wrap. Once that
 * arrives it reports success, enqueues the next update with a delay chosen by hour of day plus
 * jitter, and asks the scheduler to reschedule updates. If no city is known or any request fails,
 * it reports retry and enqueues nothing itself, so the chain goes on only through WorkManager's
 * retry.
 */
package com.mc.cpyr.mrhtq.work

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.base.AppContextHolder
import app.city.location.CityManager
import com.weather.app.data.repository.WeatherApi
import app.weather.core.feature.today.data.CityInfo
import app.weather.core.feature.today.data.ForecastData
import app.weather.display.RawHourlyForecast
import app.weather.core.feature.today.data.WeatherNow
import app.weather.display.ForecastMapper
import app.weather.display.WeatherDisplayWrap
import app.update.scheduler.UpdateWorkScheduler
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.base.log.AppLogger
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * 后台任务，自动更新天气并预约下一次更新 (Kotlin + RX 版本).
 * */
class WeatherUpdaterWork(
    context: Context,
    workerParams: WorkerParameters
) : ListenableWorker(context, workerParams) {

    /**
     * 输送后台任务
     * */
    private fun postWorkToQueue(delay: Long) {
        GlobalScope.launch {
            UpdateWorkScheduler.enqueueWeatherUpdate(AppContextHolder.context, delay)
        }
    }

    /**
     * Builds the result from the real-time data. When the daily forecast is not empty, today's low
     * and high are taken from its first item rather than from the real-time data.
     */
    private object WeatherZipper: Function3<WeatherNow, RawHourlyForecast, ForecastData, WeatherDisplayWrap> {
        override fun apply(realTimeWeatherData: WeatherNow, hourlyWeatherData: RawHourlyForecast, fifteenDaysWeatherData: ForecastData): WeatherDisplayWrap {
            // 数据转换: 天气数据 -> UI Wrap
            val converter = ForecastMapper()
            val resultCurrentWeather = converter.mapCurrent(realTimeWeatherData)
            converter.mapHourlyForecast(hourlyWeatherData)
            val dailyForecastHolder = converter.mapForecast(fifteenDaysWeatherData)

            // 使用首日预报的高低温
            if (!dailyForecastHolder.isEmpty) {
                // A false isEmpty is relied on to mean items is non-null and has a first element.
                val todayForecast = dailyForecastHolder.items!!.first()
                resultCurrentWeather.temperatureLow = todayForecast.temperatureLow
                resultCurrentWeather.temperatureHigh = todayForecast.temperatureHigh
            }

            return resultCurrentWeather
        }
    }

    override fun startWork(): ListenableFuture<Result> {
        val log = AppLogger.tag("upt:we")
        log.info("start work")

        // The lambda's value, an empty string or the observable, becomes the future's debug tag.
        return CallbackToFutureAdapter.getFuture { completer ->
            val todayCityInfo: CityInfo? = CityManager.instance.observeCurrentCity().value?.data

            // The city comes from the current value of the city observable, so no city is known if
            // it has not emitted yet.
            if (null == todayCityInfo) {
                completer.set(Result.retry())
                AppLogger.tag("upt:we").warn("city no found. should retry late")
                ""
            } else {
                val ob = getWeatherObservable(todayCityInfo)
                // Success is set only from onNext, so the job waits until all three responses have
                // arrived.
                ob.subscribeBy(
                    onError = { ex ->
                        completer.set(Result.retry())
                        AppLogger.tag("upt:we").warn("update weather error. ${ex.message}")
                    },
                    onNext = { nowWeatherDisplay ->
                        val log = AppLogger.tag("upt:we")
                        log.info("weather auto updated.")
                        log.info(nowWeatherDisplay.toString())

                        completer.set(Result.success())
                        // 触发下一次天气预约
                        scheduleNextUpdate()

                        // 重新调度更新任务
                        UpdateWorkScheduler.scheduleUpdates(AppContextHolder.context, 3)
                    }
                )
                ob
            }
        }
    }

    /**
     * 计算和调度下一个天气更新任务.
     * */
    private fun scheduleNextUpdate() {
        // Uses the device's local time zone and clock.
        val nextCalendar = Calendar.getInstance()
        val currentHours = nextCalendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = nextCalendar.get(Calendar.MINUTE)

        var nextDelay: Long
        val cond: Int

        // The jitter is a whole number of seconds from 0 to 59. Rounding gives the two ends about
        // half the weight of the other values.
        val delayJitter = (Math.random() * 59).roundToInt()

        when (currentHours) {
            in 0..5 -> {
                // 凌晨 - 等到 6 点左右
                cond = 4
                // This targets 06:00. For example, at 03:20 it gives (60−20)·60 = 2400 plus
                // (6−3−1)·3600 = 7200, which is 9600 s and lands at 06:00.
                nextDelay = (60 - currentMinute) * 60L + (6 - currentHours - 1) * 3600L
            }
            in 6..8 -> {
                // 早中 - 17分钟
                cond = 1
                // Converting seconds to seconds changes nothing, so this is 1020 s.
                nextDelay = TimeUnit.SECONDS.toSeconds(17L * 60)
            }
            in 9..18 -> {
                // 上班时间 - 1小时
                cond = 2
                // 3600 s.
                nextDelay = TimeUnit.HOURS.toSeconds(1L)
            }
            in 19..24 -> {
                // 晚间 - 2小时
                cond = 3
                // 7200 s. HOUR_OF_DAY runs from 0 to 23, so this branch handles 19 to 23.
                nextDelay = TimeUnit.HOURS.toSeconds(2L)
            }
            else -> {
                // default - 17分钟
                cond = 0
                nextDelay = 17L * 60
            }
        }

        // The jitter is added after the branch so the log can show the base delay and the jitter
        // apart.
        nextDelay += delayJitter
        val log = AppLogger.tag("upt:we")
        log.debug("perform next delay: $currentHours:$currentMinute (cond: $cond) -> [${nextDelay - delayJitter}s]+($delayJitter" + "s)=${nextDelay}s")
        // The delay is passed in seconds. The coroutine lets this call return before the next job
        // is queued.
        postWorkToQueue(nextDelay)
    }

    /**
     * Workflow:
     * 1. 请求实时、逐小时、15天天气
     * 2. 用 zip 合并并转换为显示用数据
     * */
    private fun getWeatherObservable(todayCityInfo: CityInfo): Observable<WeatherDisplayWrap> {
        val cityN = todayCityInfo.name
        val cityP = todayCityInfo.province
        val cityC = todayCityInfo.country
        // zip emits only after each source has emitted. Its result is built from the first item of
        // each source, and an error from any one source ends the stream in onError. subscribeOn
        // makes subscription happen on the io scheduler instead of WorkManager's calling thread.
        return Observable.zip(
            // 当日天气
            WeatherApi.instance.fetchRealTimeWeather(cityN, cityP, cityC),
            // 逐小时天气
            WeatherApi.instance.fetchHourlyWeather(cityN, cityP, cityC),
            // 15天天气
            WeatherApi.instance.fetchFifteenDayWeather(cityN, cityP, cityC),
            // 转换：准换为显示用 Wrap 用的
            WeatherZipper
        ).subscribeOn(Schedulers.io())
    }
}
