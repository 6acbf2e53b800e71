/*
 * Registers itself on the default EventBus, so that a picked CityModel becomes the CityManager
 * selection. It also observes the current city forever to copy the located city into the picker's
 * LocationHolder. Neither registration is undone.
 */
package com.tz.gg.zz.citypicker

import androidx.lifecycle.Observer
import app.city.location.CityManager
import app.common.lib.base.net.model.Resource
import app.weather.core.feature.today.data.CityInfo
import citypicker.library.main.module.core.location.LocationHolder
import citypicker.library.main.module.core.model.CityModel
import citypicker.library.main.module.core.model.LocationEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Joins the city picker to the app's cities: a city chosen in the picker (posted on the EventBus)
 * becomes the selected city, and the located city is what the picker shows as located.
 */
object CityPickerBridge {
    private val locatedObserver = Observer<Resource<CityInfo>> {
        // The emitted value only triggers the check: the located city is read from CityManager,
        // and nothing happens while there is none.
        val located = CityManager.getLocatedCity() ?: return@Observer
        // Compares by name only, so the event is posted once per change of located city, not on
        // every update.
        if (LocationHolder.locatedCity?.name != located.name) {
            LocationHolder.locatedCity = CityModel(located.name, "", located.province, located.cityNum)
            EventBus.getDefault().post(LocationEvent(located.name))
        }
    }

    /** Called at start, on the main thread; calling it again changes nothing. */
    @JvmStatic
    fun start() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        CityManager.observeCurrentCity().observeForever(locatedObserver)
    }

    @Subscribe
    fun onCityPicked(picked: CityModel) {
        // The picked name fills both the name and the city fields.
        CityManager.selectCity(CityInfo().apply {
            name = picked.name
            city = picked.name
            province = picked.province
            cityNum = picked.code
        })
    }
}
