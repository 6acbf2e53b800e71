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
import oo0ooo00.oOo00Oo.O00O.oooo0
import oOOOO0oO.O00O.oO0o000O
import oOOOO0oO.O00O.oOooo0o0
import oOOo0OOo.O00O.O00O.oOo00Oo.o0O0oooo

class CityLocationUpdateWork(appContext: Context, workerParams: WorkerParameters) :
    ListenableWorker(appContext,workerParams) {

    /**
     * Adapts the location stream to the future that startWork returns. Every path through the
     * callbacks completes it.
     */
    private class LocationCompleter(private val work: CityLocationUpdateWork) : oo0ooo00.oOo00Oo.O00O.oooo0.oO0OOooO<ListenableWorker.Result>{
        override fun O00O(completer: oo0ooo00.oOo00Oo.O00O.oooo0.O00O<ListenableWorker.Result>): Any {
            // This is null when there is no successful current city, so any resolved city then
            // counts as a change.
            val oldCity = CityManager.observeCurrentCity()
                .value?.takeIf { it.isSuccess }?.data
            val context = work.applicationContext
            // Only the success path re-enqueues this work, at the next 30-minute slot, converting
            // minutes to seconds (12 minutes gives 720 s). A location error ends without
            // rescheduling.
            CityManager.rxLocation(AppContextHolder.context())
                .subscribeOn(oOOo0OOo.O00O.O00O.o0O0oooo.O00O.oooo0())
                .o0O0oooo({
                    completer.oO0OOooO(ListenableWorker.Result.failure())
                }, onSuccess = { newCity: CityInfo ->
                    val newCityNum = newCity.cityNum
                    if (newCityNum != oldCity?.cityNum) {
                        // The work result does not wait for the weather update.
                        completer.oO0OOooO(ListenableWorker.Result.success())
                        oOOOO0oO.O00O.oOOO0oo_2.oOOOoo00(oO0o000O.oooO0Oo0,oOooo0o0.oO0OOooO()) {
                            work.requestWeatherUpdate(context, newCity)
                        }
                        AppLogger.tag("upt:loc").log("city changed. [$oldCity] -> [$newCity]")

                    } else {
                        completer.oO0OOooO(ListenableWorker.Result.success())
                        AppLogger.tag("upt:loc").log("same city")
                    }
                    //重新调度任务
                    val nearestNowSlotMin = UpdateWorkScheduler.minutesUntilNextSlot(30)
                    UpdateWorkScheduler.enqueueLocationUpdate(context,nearestNowSlotMin*60L)
                })

            return "upt:loc"
        }

    }

    private fun requestWeatherUpdate(context: Context, city: CityInfo) {
        // The new city is stored before the service starts.
        CityManager.updateLocationCity(city)
        val svc = Intent(
            context,
            WeatherService::class.java
        ).apply {
            action = "com.mc.mrhtq.tq.UPDATE_WEATHER"
        }
        context.startService(svc)
    }

    override fun startWork(): o0O0oooo.oOOo0OOo.oOOOoo00.oOOO0oo.O00O.O00O<ListenableWorker.Result> {
        AppLogger.tag("upt:loc").log("will begin updating location work")
        // Returns at once. The result is set later by the location callbacks.
        return oooo0.O00O(LocationCompleter(this))
    }
}
