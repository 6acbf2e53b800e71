/*
 * Starts weather loads on an I/O thread through the shared repository. Each load's progress is
 * published on the main thread as loading, then success or error, each tagged with its city. The
 * weather itself does not come from the load result. It reaches the page through the repository's
 * own LiveData streams, which are mapped to display types. Running loads are dropped when the
 * model is cleared.
 */
package com.mc.cpyr.weather.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.city.location.CityManager
import app.common.lib.base.net.model.Resource
import app.weather.core.feature.today.data.CityInfo
import app.weather.core.feature.today.repo.WeatherRepository
import app.weather.display.CityHolder
import app.weather.display.ForecastLists
import app.weather.display.ForecastMapper
import app.weather.display.WeatherDisplayWrap
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The home page's weather: the loading state of the last load, and the current weather, the
 * hours and the days of the repository, mapped for display.
 */
class WeatherHomeViewModel : ViewModel() {
    private val mapper = ForecastMapper()
    private val state = MutableLiveData<Resource<CityInfo>>()
    private val disposables = CompositeDisposable()

    /**
     * Each stream gives null when the repository value or its data is null, so observers see null
     * until data arrives.
     */
    private val real: LiveData<WeatherDisplayWrap?> =
        WeatherRepository.INSTANCE.observeWeatherNow().map { it?.data?.let(mapper::mapCurrent) }
    private val days: LiveData<ForecastLists?> =
        WeatherRepository.INSTANCE.observeForecast().map { it?.data?.let(mapper::mapForecast) }
    private val hours: LiveData<CityHolder?> =
        WeatherRepository.INSTANCE.observeHourly().map { it?.data?.let(mapper::mapHourlyForecast) }

    fun loadState(): LiveData<Resource<CityInfo>> = state

    fun realData(): LiveData<WeatherDisplayWrap?> = real

    fun daysData(): LiveData<ForecastLists?> = days

    fun hoursData(): LiveData<CityHolder?> = hours

    fun loadWeather(city: CityInfo) {
        // Set directly before the load starts, so the call must be on the main thread, and the
        // loading state is seen even when the load ends at once.
        state.value = Resource.loading(city)
        // Earlier loads keep running when a new one starts, so whichever finishes last sets the
        // final state.
        disposables.add(
            WeatherRepository.INSTANCE.load(city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state.value = Resource.success(city) }, { state.value = Resource.error(it, city) })
        )
    }

    /** Loads the current city's weather again, if there is a current city. */
    fun refresh() {
        // Reads the current value once without observing it, and does nothing while no city or no
        // city data is set.
        CityManager.observeCurrentCity().value?.data?.let { loadWeather(it) }
    }

    fun onLocateFailed() {
        // Unlike a load error, this error carries no city, so observers must not expect data with
        // it.
        state.value = Resource.error(IllegalStateException("no location"), null)
    }

    override fun onCleared() {
        // Disposing the running subscriptions keeps a load that finishes later from writing to
        // state.
        disposables.clear()
    }
}
