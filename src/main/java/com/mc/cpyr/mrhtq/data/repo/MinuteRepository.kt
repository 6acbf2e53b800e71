/*
 * Maps the hourly weather LiveData into a Resource that wraps the summary text CityHolder builds
 * from the data. The mapped LiveData is created on the first minuteData call and shared by all
 * callers. It follows the hourly source only while observed.
 */
package com.mc.cpyr.mrhtq.data.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.common.lib.base.net.model.Resource
import app.weather.core.feature.today.repo.WeatherRepository
import app.weather.core.main.data.model.AdDelegate
import app.weather.display.CityHolder

/** The short-term outlook: the summary of the coming hours of the current city's forecast. */
object MinuteRepository {
    private val minute: LiveData<Resource<AdDelegate>> by lazy {
        WeatherRepository.INSTANCE.observeHourly().map { res ->
            val text = res?.data?.let { CityHolder().apply { value = it }.text() }
            when {
                res == null || res.isLoading -> Resource.loading(null)
                // Success needs both the success flag and a text, so a success with null data
                // becomes an error carrying res.error.
                text != null && res.isSuccess -> Resource.success(AdDelegate(text))
                else -> Resource.error(res.error, null)
            }
        }
    }

    @JvmStatic
    fun minuteData(): LiveData<Resource<AdDelegate>> = minute
}
