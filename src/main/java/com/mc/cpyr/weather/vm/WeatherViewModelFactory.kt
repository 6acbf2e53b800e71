/*
 * Creates any requested view model through its no-argument constructor by reflection, so a class
 * without one fails here.
 */
package com.mc.cpyr.weather.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the weather pages' view models. */
class WeatherViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
}
