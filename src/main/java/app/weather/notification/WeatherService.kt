/*
 * Service with no binding that routes each start intent by its action. Three known actions only
 * enqueue work through UpdateWorkScheduler on the IO dispatcher. Any other action, including a
 * null one, builds the weather notification, promotes the service to foreground with it and then
 * enqueues weather and location updates. All work runs in GlobalScope coroutines, so it continues
 * after onStartCommand returns, and every start shares the one WeatherNotification in updater.
 */
package app.weather.notification

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import app.base.coroutine.ContextExtKt
import app.base.log.AppLogger
import app.system.compat.ForegroundCompat
import app.update.scheduler.UpdateWorkScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeatherService : Service() {

    /**
     * Created once per service instance; its updateNotification and createNotification both
     * receive the start extras.
     */
    private val updater = WeatherNotification()

    companion object {

        /**
         * 启动后台服务。
         */
        fun start(context: Context) {
            val intent = Intent(context, WeatherService::class.java)
            try {
                // On Android 8 and later, startService throws when the app is not allowed to start
                // background services; the exception is only logged, so callers get no error.
                context.startService(intent)
            } catch (e: Exception) {
                AppLogger.error(e, "error start service.1")
            }
        }

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        val action = intent?.action
        processIntent(intent, action, extras)
        // Super's default return value decides whether the system recreates the service after it
        // is killed.
        return super.onStartCommand(intent, flags, startId)
    }

    fun processIntent(intent: Intent?, action: String?, extras: Bundle?) {
        AppLogger.debug("bg process: $action")
        if (extras != null) {
            // getInt yields 0 when the key is absent, so 0 is treated as no widget added.
            val appWidgetAdded = extras.getInt("widgetAdded")
            if (appWidgetAdded != 0) AppLogger.debug("new widget added. [$appWidgetAdded]")
        }
        when (action) {
            "com.mc.mrhtq.tq.UPDATE_WEATHER" -> {
                GlobalScope.launch(Dispatchers.IO) {
                    UpdateWorkScheduler.enqueueWeatherUpdate(this@WeatherService, 0L)
                    // The tip is a UI call, so it switches to the main dispatcher after enqueuing.
                    withContext(Dispatchers.Main) {
                        ContextExtKt.tip(this@WeatherService, "正在更新天气...")
                    }
                }
            }

            "com.mc.mrhtq.tq.UPDATE_LOCATION" -> {
                GlobalScope.launch(Dispatchers.IO) {
                    UpdateWorkScheduler.enqueueLocationUpdate(this@WeatherService, 3L)
                }
            }

            "com.mc.mrhtq.tq.UPDATE_WIDGET" -> {
                GlobalScope.launch(Dispatchers.IO) {
                    UpdateWorkScheduler.scheduleUpdates(this@WeatherService, 2L)
                }
            }

            else -> {
                // ★★★★★ 后台服务：发通知主流程 ★★★★★
                updateWeatherState(extras)
            }
        }
    }

    fun updateWeatherState(extras: Bundle?) {
        GlobalScope.launch {
            try {
                val fgNotification = updater.updateNotification(extras)
                if (fgNotification != null) {
                    // Only API 26 and 27 consult ForegroundCompat; all other versions always go
                    // foreground with id 23841.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                        if (ForegroundCompat.shouldSkipForeground()) {
                            // 短暂进入前台后立即退出并移除通知
                            val backNotification = updater.createNotification(extras)
                            // Uses a separate id, and stopForeground(true) removes that
                            // notification right away.
                            startForeground(23842, backNotification)
                            stopForeground(true)
                            AppLogger.warn("fg server ignore.")
                        } else {
                            startForeground(23841, fgNotification)
                            AppLogger.info("fg server started.")
                        }
                    } else {
                        startForeground(23841, fgNotification)
                        AppLogger.info("fg server started.")
                    }
                    AppLogger.debug("fg notification, $fgNotification")
                }
            } catch (e: Exception) {
                AppLogger.error(e, "start fg server error")
            }
            // Runs whether or not the foreground step threw, because that exception is caught
            // above.
            async(Dispatchers.IO) {
                UpdateWorkScheduler.enqueueWeatherUpdate(this@WeatherService, 0L)
                // The slot minutes are multiplied by 60; for example, 12 becomes 720.
                UpdateWorkScheduler.enqueueLocationUpdate(this@WeatherService, UpdateWorkScheduler.minutesUntilNextSlot(30) * 60L)

            }
        }


    }


}
