/*
 * Resolves the device's current location city as a background work request and compares its city
 * number with the last successful city. When the number differs, it stores the new city and starts
 * WeatherService with an update action. startWork wraps the location stream in a future through
 * CallbackToFutureAdapter. The resolver completes that future with failure on a location error or
 * success on an emitted city. After each emitted city, it enqueues the next location update using
 * the minutes returned by minutesUntilNextSlot(30), multiplied by 60.
 */
package com.mc.cpyr.mrhtq.work

import android.content.Context
import android.content.Intent
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.base.AppContextHolder
import app.base.log.AppLogger
import app.weather.core.feature.today.data.CityInfo
import app.city.location.CityManager
import app.weather.notification.WeatherService
import app.update.scheduler.UpdateWorkScheduler
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CityLocationUpdateWork(appContext: Context, workerParams: WorkerParameters) :
    ListenableWorker(appContext,workerParams) {

    /**
     * Resolver that drives the future; it holds the worker to reach its context and
     * requestWeatherUpdate.
     */
    private class LocationCompleter(private val work: CityLocationUpdateWork) : CallbackToFutureAdapter.Resolver<ListenableWorker.Result>{
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>): Any {
            // Read before the location request. It is null when no current city exists or the last
            // result was not a success, so any located city then counts as changed.
            val oldCity = CityManager.observeCurrentCity()
                .value?.takeIf { it.isSuccess }?.data
            val context = work.applicationContext
            CityManager.rxLocation(AppContextHolder.context())
                .subscribeOn(Schedulers.io())
                .subscribeBy({
                    // The error path only marks failure; rescheduling happens solely in onNext, so
                    // no further update is enqueued here.
                    completer.set(ListenableWorker.Result.failure())
                }, onNext = { newCity: CityInfo ->
                    val newCityNum = newCity.cityNum
                    if (newCityNum != oldCity?.cityNum) {
                        // The result is set before the weather update is posted, so the work
                        // finishes without waiting for it; once the completer is set, further
                        // emissions cannot change the result.
                        completer.set(ListenableWorker.Result.success())
                        // Runs the city store and the service start on the main thread.
                        GlobalScope.launch(Dispatchers.Main) {
                            work.requestWeatherUpdate(context, newCity)
                        }
                        AppLogger.tag("upt:loc").log("city changed. [$oldCity] -> [$newCity]")

                    } else {
                        completer.set(ListenableWorker.Result.success())
                        AppLogger.tag("upt:loc").log("same city")
                    }
                    //重新调度任务
                    val nearestNowSlotMin = UpdateWorkScheduler.minutesUntilNextSlot(30)
                    UpdateWorkScheduler.enqueueLocationUpdate(context,nearestNowSlotMin*60L)
                })

            // CallbackToFutureAdapter uses the returned object only as a debug label for the
            // future.
            return "upt:loc"
        }

    }

    /**
     * Saves the city first, then sends the custom update action to WeatherService.
     */
    private fun requestWeatherUpdate(context: Context, city: CityInfo) {
        CityManager.updateLocationCity(city)
        val svc = Intent(
            context,
            WeatherService::class.java
        ).apply {
            action = "com.mc.mrhtq.tq.UPDATE_WEATHER"
        }
        context.startService(svc)
    }

    override fun startWork(): ListenableFuture<ListenableWorker.Result> {
        AppLogger.tag("upt:loc").log("will begin updating location work")
        // The returned future stays pending until the resolver's subscription sets a result.
        return CallbackToFutureAdapter.getFuture(LocationCompleter(this))
    }
}
