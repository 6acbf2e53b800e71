/*
 * Builds RemoteViews for the two widget sizes from the weather display held by
 * WeatherNotification, falling back to an empty WeatherDisplayWrap when none is cached. Both
 * builders share fill, which sets the icon, the city, the current temperature and a tap action
 * that opens the app's main page. The 4x2 layout also shows the sky name and the low-to-high
 * range.
 */
package com.weather.module.appwidget.home

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.city.location.CityManager
import app.weather.display.SkyconResourcesKt
import app.weather.display.WeatherDisplayWrap
import app.weather.notification.WeatherNotification
import com.weather.app.common.R

/** Draws the home-screen widgets from the cached weather of the current city. */
class WidgetRenderer {

    fun build4x2Views(context: Context): RemoteViews {
        val display = WeatherNotification().fetchDisplay() ?: WeatherDisplayWrap()
        val views = RemoteViews(context.packageName, R.layout.widget_weather_4x2)
        fill(context, views, display)
        views.setTextViewText(R.id.widget_sky, display.weatherName)
        // Joined with a tilde, so a low of 3 and a high of 12 reads 3~12.
        views.setTextViewText(R.id.widget_temp_range, "${display.temperatureLow}~${display.temperatureHigh}")
        return views
    }

    fun build3x1Views(context: Context): RemoteViews {
        val display = WeatherNotification().fetchDisplay() ?: WeatherDisplayWrap()
        val views = RemoteViews(context.packageName, R.layout.widget_weather_3x1)
        fill(context, views, display)
        return views
    }

    private fun fill(context: Context, views: RemoteViews, display: WeatherDisplayWrap) {
        val code = display.weatherCode.toString()
        views.setImageViewResource(R.id.widget_icon, if (code.isEmpty()) R.drawable.ic_sunny_small else SkyconResourcesKt.skyconSmallIcon(code))
        views.setTextViewText(R.id.widget_city, CityManager.observeCurrentCity().value?.data?.name ?: "")
        views.setTextViewText(R.id.widget_temperature, display.temperature)
        // An implicit intent limited to this package by setPackage, so only this app's activity
        // can answer it.
        val open = Intent(context.packageName + ".page.MAIN").setPackage(context.packageName)
        views.setOnClickPendingIntent(
            R.id.widget_root,
            PendingIntent.getActivity(context, 23843, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
    }
}
