/*
 * Handles home-screen widget updates by starting WeatherService with a widget-update action and
 * the first widget id. When the system refuses to start the service, the error is logged and
 * UpdateStarter is used instead. WidgetProvider3x1 inherits this behaviour unchanged.
 */
package com.weather.module.appwidget.home

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.base.log.AppLogger
import app.weather.main.support.notification.updates.UpdateStarter
import app.weather.notification.WeatherService

/** The 4x2 home-screen weather widget; placing or updating it asks the weather service to redraw. */
open class WidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val intent = Intent(context, WeatherService::class.java)
            .setAction("com.mc.mrhtq.tq.UPDATE_WIDGET")
            .putExtra("widgetAdded", appWidgetIds.firstOrNull() ?: 0)
        try {
            context.startService(intent)
        } catch (e: IllegalStateException) {
            // a background start is refused: queue the redraw the service would have queued
            AppLogger.error(e, "widget: service not started")
            UpdateStarter.start(context, 2L)
        }
    }
}

/** The 3x1 home-screen weather widget. */
class WidgetProvider3x1 : WidgetProvider()
