/*
 * Builds and posts an ongoing weather notification from the weather data the repository already
 * holds. fetchDisplay reads current conditions, then the hourly forecast, then the daily forecast,
 * and merges them into one WeatherDisplayWrap. It stops at the first piece that is missing.
 * updateNotification runs that read on the IO dispatcher and passes the result to buildRemoteViews
 * for the custom layout. It then rebuilds the "weather" channel if needed and posts the
 * notification. The shared timeFormat is only used inside a synchronized block.
 */
package app.weather.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews

import java.text.SimpleDateFormat
import java.util.Date

import app.kits.common.base.activity.ActivityCounter
import com.weather.app.common.R
import app.weather.core.feature.today.data.ForecastData
import app.weather.core.feature.today.data.CityInfo
import app.weather.display.RawHourlyForecast
import app.weather.core.feature.today.data.WeatherNow
import app.weather.display.ForecastMapper
import app.weather.display.WeatherDisplayWrap
import app.weather.display.AdDispatcher
import app.weather.display.SkyconResourcesKt
import app.city.location.CityManager
import app.weather.core.feature.today.repo.WeatherRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.base.AppContextHolder
import app.base.log.AppLogger

class WeatherNotification {
    /**
     * SimpleDateFormat keeps mutable state, so every use of this shared instance is wrapped in
     * synchronized; the pattern gives 24-hour hours and minutes.
     */
    private val timeFormat = SimpleDateFormat("HH:mm")
    private val mapper = ForecastMapper()

    val context: Context
        get() = AppContextHolder.context

    /**
     * Builds but does not post a plain, dismissible notification on the "weather" channel, with
     * the ActivityCounter count as both content and sub text.
     */
    suspend fun createNotification(bundle: Bundle?) : Notification {
        val notificationManager = NotificationManagerCompat.from(context)
        val builder = NotificationCompat.Builder(context, "weather")
        builder.setContentTitle("每日好天气")
        builder.setContentText(ActivityCounter.getInstance().count().toString())
        builder.setSubText(ActivityCounter.getInstance().count().toString())
        builder.setSmallIcon(R.drawable.icon)
        builder.setOngoing(false)
        builder.setAutoCancel(false)
        return builder.build()
    }

    /**
     * Reads only the last values held by the repository observables and never starts a fetch. It
     * returns null without current conditions. With current and hourly data but no daily data,
     * futureAlert is set and the low and high stay as mapCurrent left them.
     */
    fun fetchDisplay(): WeatherDisplayWrap? {
        val cache = WeatherRepository.INSTANCE
        val now: WeatherNow? = cache.observeWeatherNow().getValue()?.data
        if (now == null) return null
        val currentDisplay: WeatherDisplayWrap = mapper.mapCurrent(now)
        val hour: RawHourlyForecast? = cache.observeHourly().getValue()?.data
        if (hour == null) return currentDisplay
        val hourDisplay = mapper.mapHourlyForecast(hour)
        currentDisplay.futureAlert = hourDisplay.text()
        val daily: ForecastData? = cache.observeForecast().getValue()?.data
        if (daily == null) return currentDisplay
        val dailyDisplay = mapper.mapForecast(daily)
        // An empty or null daily list leaves the wrap as built so far; otherwise the first item's
        // low and high are copied over.
        val first: WeatherDisplayWrap = dailyDisplay.getItems()?.firstOrNull() ?: return currentDisplay
        currentDisplay.temperatureLow = first.temperatureLow
        currentDisplay.temperatureHigh = first.temperatureHigh
        return currentDisplay
    }

    fun buildRemoteViews(
        display: WeatherDisplayWrap,
        bundle: Bundle?
    ): RemoteViews {
        val cityInfoOpt = CityManager.observeCurrentCity().getValue()
        // There are three cases: no observed value gives null city text, a value with null data
        // gives the fixed fallback string, and otherwise the city's name is used.
        val cityName: String? =
            if (cityInfoOpt != null) (if (cityInfoOpt.data != null) cityInfoOpt.data!!.getName() else "您的最美天气预报") else null
        val alertRaw: CharSequence? = display.futureAlert
        // An empty alert counts as missing, so the fixed default text is shown in its place.
        val alert: CharSequence? =
            if (alertRaw == null || alertRaw.length == 0) null else alertRaw
        val weatherAlert: CharSequence = alert ?: "每日好天气"
        val iconResId: Int = AdDispatcher.INSTANCE.getSkyIconRes(display.weatherCode.toString())
        val views = RemoteViews(context.packageName, R.layout.notification_weather_real)
        views.setImageViewResource(R.id.ic_weather, iconResId)
        views.setTextViewText(R.id.city, cityName)
        views.setTextViewText(R.id.temperature, display.temperature)
        views.setTextViewText(R.id.weather_alert, weatherAlert)
        // The time shown is when the views are built, not when the weather data was produced.
        val timeText: String = synchronized(timeFormat) { timeFormat.format(Date()) }
        val state: String? = bundle?.getString("state")
        // For example, at 14:05 with state "loading" the text is "14:05 (loading)"; a null or
        // empty state puts the fixed suffix after the time.
        val dateText: String = if (state.isNullOrEmpty()) {
            "$timeText 发布"
        } else {
            "$timeText ($state)"
        }
        views.setTextViewText(R.id.date, dateText)
        views.setTextViewText(R.id.weather_sky, display.weatherName)
        val high = display.temperatureHigh
        val low = display.temperatureLow
        // For example, a low of 12 and a high of 20 give "12~20".
        views.setTextViewText(R.id.weather_temp_range, "${low}~${high}")
        return views
    }

    suspend fun updateNotification(bundle: Bundle?): Notification {
        // A null result becomes an empty wrap, so a notification is still posted without cached
        // data.
        val display = withContext(Dispatchers.IO) { fetchDisplay() } ?: WeatherDisplayWrap()
        val notificationManager = NotificationManagerCompat.from(context)
        // A null or empty weather code falls back to the small sunny icon.
        val iconResId = if (display.weatherCode.isNullOrEmpty()) {
            R.drawable.ic_sunny_small
        } else {
            SkyconResourcesKt.skyconSmallIcon(display.weatherCode.toString())
        }

        // NEW_TASK is needed because the activity is started from a non-activity context.
        val notificationIntent = Intent(context.packageName + ".page.MAIN").apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // The request code is the same constant as the notification id; FLAG_UPDATE_CURRENT makes
        // a later call reuse and refresh this PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            23841,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val weatherNotificationCompat = NotificationCompat.Builder(
            context, "weather"
        ).apply {
            setCustomContentView(buildRemoteViews(display, bundle))
            setContentTitle("每日好天气")
            setSmallIcon(iconResId)
            // Ongoing means the user cannot swipe the notification away.
            setOngoing(true)
            setContentIntent(pendingIntent)
            setAutoCancel(false)
        }.build()

        // Drop any existing channel, then create it again
        if (notificationManager.getNotificationChannel("weather") != null) {
            try {
                notificationManager.deleteNotificationChannel("weather")
            } catch (e: SecurityException) {
                // The exception is only logged, so the notification is still posted on the
                // existing channel.
                AppLogger.log("weather channel kept: in use by a foreground service")
            }
        }
        // When the delete above succeeds, this check passes on Android O and later, so the channel
        // is rebuilt unless it is still in use. Sound and importance take effect only when a channel is
        // created. Before O the SDK check skips channel creation.
        if (notificationManager.getNotificationChannel("weather") == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "weather",
                "好天气",
                NotificationManager.IMPORTANCE_HIGH
            )
            // Clearing the sound keeps high importance without an audible alert.
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
        // Reusing the fixed id replaces the earlier weather notification instead of adding
        // another.
        notificationManager.notify(23841, weatherNotificationCompat)
        AppLogger.log("notification refreshed")
        return weatherNotificationCompat
    }
}
