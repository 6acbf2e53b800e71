/*
 * Redraws the home-screen weather widgets and refreshes the weather notification as a background
 * WorkManager job. startWork hands back a future at once, then a coroutine on the default
 * dispatcher refreshes the notification and redraws the 4x2 and then the 3x1 widgets. Each widget
 * pass returns how many widgets it drew, 0 when none are placed, or -1 when drawing threw.
 * doUpdate settles the future from those two counts and, on success, queues the next update.
 */
package com.mc.cpyr.mrhtq.work

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.base.AppContextHolder
import app.base.log.AppLogger
import com.google.common.util.concurrent.ListenableFuture
import app.weather.notification.WeatherNotification
import com.weather.module.appwidget.home.WidgetProvider
import com.weather.module.appwidget.home.WidgetProvider3x1
import com.weather.module.appwidget.home.WidgetRenderer
import app.weather.main.support.notification.updates.UpdateStarter
import app.update.scheduler.UpdateWorkScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WidgetUpdaterWork(appContext: Context, workerParams: WorkerParameters) : ListenableWorker(appContext, workerParams) {

    override fun startWork(): ListenableFuture<Result> {
        AppLogger.tag("upt:we").log("start widget update")
        // The string returned from this block only labels the future for debugging; the result is
        // set later from the coroutine.
        return CallbackToFutureAdapter.getFuture { callback: CallbackToFutureAdapter.Completer<Result> ->
            val context = applicationContext
            GlobalScope.launch(Dispatchers.Default) {
                // Runs before the widget passes, so a slow or failing notification refresh delays
                // or stops the widget redraw and leaves the future unset.
                runIfSupported()
                context.doUpdate(callback)
            }
            "upt:we"
        }
    }

    suspend fun runIfSupported() {
        // The notification is not refreshed on Android 8.0 and 8.1.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            WeatherNotification().updateNotification(null)
        }
    }

    /**
     * Fails only when both passes fail: -1 and 0 (no 3x1 widgets placed) still counts as success
     * and schedules the next run.
     */
    private fun Context.doUpdate(callback: CallbackToFutureAdapter.Completer<Result>): Boolean {
        val countWidget4x2 = this.update4x2Widgets()
        val countWidget3x1 = this.update3x1Widgets()
        if (countWidget4x2 < 0 && countWidget3x1 < 0) {
            callback.set(Result.failure())
        } else {
            callback.set(Result.success())
            // The next run is queued only on success, so after a failure no follow-up update is
            // started from here.
            val delay = UpdateWorkScheduler.roundMinutes(60)
            UpdateStarter.start(AppContextHolder.context, delay.toLong())
        }
        return false
    }

    private fun Context.update4x2Widgets(): Int {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val thisWidget = ComponentName(this, WidgetProvider::class.java)
        val allWidgetIds = try {
            // A null array or a thrown lookup both become an empty array, which is then reported
            // as zero widgets rather than a failure.
            appWidgetManager.getAppWidgetIds(thisWidget) ?: IntArray(0)
        } catch (e: Exception) {
            IntArray(0)
        }
        if (allWidgetIds.isEmpty()) {
            AppLogger.tag("upt:we").log("no 4x2 widget found")
            return 0
        }
        val widgetRenderer = WidgetRenderer()
        return try {
            // A fresh view set is built for every id; an exception part-way returns -1 even though
            // earlier widgets were already updated.
            for (widgetId in allWidgetIds) {
                val updatedView = widgetRenderer.build4x2Views(this)
                appWidgetManager.updateAppWidget(widgetId, updatedView)
            }
            AppLogger.tag("upt:we").log("update [${allWidgetIds.size}] 4x2 widgets")
            allWidgetIds.size
        } catch (e: Exception) {
            -1
        }
    }

    private fun Context.update3x1Widgets(): Int {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val thisWidget = ComponentName(this, WidgetProvider3x1::class.java)
        val allWidgetIds = try {
            appWidgetManager.getAppWidgetIds(thisWidget) ?: IntArray(0)
        } catch (e: Exception) {
            IntArray(0)
        }
        if (allWidgetIds.isEmpty()) {
            AppLogger.tag("upt:we").log("no 3x1 widget found")
            return 0
        }
        val widgetRenderer = WidgetRenderer()
        // Same all-or-nothing rule as the 4x2 pass: any exception while building or pushing a view
        // gives -1.
        return try {
            for (widgetId in allWidgetIds) {
                val updatedView = widgetRenderer.build3x1Views(this)
                appWidgetManager.updateAppWidget(widgetId, updatedView)
            }
            AppLogger.tag("upt:we").log("update [${allWidgetIds.size}] 3x1 widgets")
            allWidgetIds.size
        } catch (e: Exception) {
            -1
        }
    }

}
