/*
 * A weather card that shows current conditions, a two-day forecast and a minute value, and can
 * read a spoken weather summary aloud. Callers push data through setRealData, setDaysData,
 * setHoursData and setMinuteData, and the view keeps the real, daily and hourly values for later.
 * speak() joins those stored values with the current city into one sentence and passes it to the
 * shared TTSManager. The listener set up in init drives progressAnimation from speech progress.
 * attachLifecycle must be called to make the animation clickable and to initialize TTS against a
 * lifecycle owner.
 */
package com.mc.cpyr.mrhtq.ui.home.view

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.mc.cpyr.mrhtq.widget.TTSManager

import media.speaker.control.SpeakerHelper

import java.util.Date

import app.ui.databinding2.WeatherRedpacketBinding
import app.weather.core.main.data.model.AdDelegate
import app.event.tracking.EventTracker
import app.city.location.CityManager
import app.weather.display.ForecastLists
import app.weather.display.ValueHolder
import app.weather.display.WeatherDisplayWrap
import app.weather.display.AdDispatcher
import app.weather.display.LabelImageBinder
import app.weather.core.display.item.orDefault
import app.weather.core.main.ui.LayoutIds
import app.base.log.AppLogger
import app.common.message.helper.MessageHelper

class HomeItemRealView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Latest current-conditions data; buildBroadcastText returns "" while it is null.
     */
    private var realData: WeatherDisplayWrap? = null
    /**
     * First forecast item from setDaysData; supplies the low and high temperatures in the spoken
     * text.
     */
    private var dailyData: WeatherDisplayWrap? = null
    /**
     * Hourly series; its first and last weather names feed the broadcast.
     */
    private var hoursData: ValueHolder<*>? = null
    private var _binding: WeatherRedpacketBinding? = null
    /**
     * Throws if read while _binding is null, but init assigns it during construction, so every
     * later access sees the inflated layout.
     */
    private val binding: WeatherRedpacketBinding
        get() {
            return _binding!!
        }

    fun setHoursData(hoursData: ValueHolder<*>) {
        this.hoursData = hoursData
    }

    /**
     * Needs at least two non-null items: index 0 fills the first day's texts and icons, and index
     * 1 fills the second. A shorter list throws IndexOutOfBoundsException.
     */
    fun setDaysData(hoursData: ForecastLists) {
        val dail = hoursData.items!![0]
        val dai3 = hoursData.items!![1]
        dailyData = dail
        dail.temperatureHigh.toString()
        dail.temperatureLow.toString()
        // With low 12 and high 20 this shows "12度~20度" here and "12°~20°" in experienceText.
        binding.numberHintText.text =
            dail.temperatureLow.toString() + "度~" + dail.temperatureHigh.toString() + "度"
        binding.experienceText.text =
            dail.temperatureLow.toString() + "°~" + dail.temperatureHigh.toString() + "°"
        binding.completeText.text =
            dai3.temperatureLow.toString() + "°~" + dai3.temperatureHigh.toString() + "°"
        binding.withdrawText.text = dail.weatherName
        binding.unitText.text = dai3.weatherName
        LabelImageBinder.applyImageIcon(binding.weatherIcon, dail)
        LabelImageBinder.applyImageIcon(binding.closeButton, dail)
        LabelImageBinder.applyImageIcon(binding.intervalLine, dai3)
    }

    fun setRealData(realData: WeatherDisplayWrap) {
        this.realData = realData
        // Air quality falls back to "--" and gets a leading space.
        binding.hintText.text = " ${realData.airQuality.orDefault("--")}"
        binding.numberText.text = "${realData.temperature.orDefault()}°"
        binding.titleText.text = "${realData.weatherName.orDefault()}"
        // Direction and level are joined, so "东风" and 3 give "东风3级".
        binding.hintOneText.text = "${realData.windDirect.orDefault()}${realData.windLv}级"
        binding.hintTwoText.text = realData.humidity.orDefault()
        // The listen animation appears only once real data has been set.
        binding.progressAnimation.visibility = VISIBLE
    }

    fun getCardViewBottom(): Int {
        return binding.rootLayout.bottom
    }

    /**
     * Seeds min and max with the first hourly temperature, then widens them over all items. For
     * 18, 21 and 16 it returns (16, 21). A temperature whose text is not an integer throws
     * NumberFormatException.
     */
    private fun getTemperature(): Pair<Int, Int>? {
        if (hoursData == null) return null
        if (hoursData?.items?.isEmpty() == true) return null;
        var temMin = hoursData!!.items!![0].temperature.toString().toInt()
        var temMax = temMin
        hoursData?.items?.forEach { data ->
            val tem = data.temperature.toString().toInt()
            if (tem > temMax) {
                temMax = tem
            }
            if (tem < temMin) {
                temMin = tem
            }
        }
        return temMin to temMax
    }

    /**
     * Returns the first and last hourly weather names. With a single item, both names are the
     * same.
     */
    private fun getWeaterName(): Pair<String, String>? {
        if (hoursData == null) return null
        if (hoursData?.items?.isEmpty() == true) return null;
        val weatherNameBegin = hoursData!!.items!![0].weatherName.toString()
        val weatherNameEnd = hoursData!!.items!![hoursData!!.items!!.size - 1].weatherName.toString()
        return weatherNameBegin to weatherNameEnd
    }

    fun setMinuteData(data: AdDelegate) {
        binding.focusableTitle.text = data.minute.toString()
    }

    /**
     * This block must stay below the `_binding = null` declaration: initializers run in source
     * order, so placing it earlier would let that null overwrite the inflated binding.
     */
    init {
        _binding = DataBindingUtil.inflate<WeatherRedpacketBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            LayoutIds.mrhtq_item_weather_now,
            this, true
        )
        initTts()
    }

    /**
     * Returns "" if the hourly data is missing or empty, if daily or real data is missing, or if
     * no current city has been emitted. speak() treats "" as a failure.
     */
    fun buildBroadcastText(): String {
        val weaterName = getWeaterName() ?: return ""
        if (dailyData == null) return ""
        if (realData == null) return ""
        val cityState = CityManager.observeCurrentCity().value ?: return ""
        if (hoursData == null) return ""
        // Throws if the city state exists but carries no data.
        val cityName = cityState.data!!.name
        val hours = Date(System.currentTimeMillis())
        // The hour of day as 0–23. Because the range check is inclusive, 18:59 still counts as the
        // daytime case, and 19 selects the evening wording.
        val day = AdDispatcher.INSTANCE.formatDate(hours, "HH").toInt()
        // Up to hour 18 the text covers today's daytime, later it covers tonight to tomorrow
        return StringBuffer().append("下面为您播报天气内容,")
            .append(if (day in 0..18) "今天白天至夜晚" else "今晚白天至明日白天").append(cityName)
            .append("最低温度").append(dailyData!!.temperatureLow).append("度,").append("最高温度")
            .append(dailyData!!.temperatureHigh).append("度,")
            .append(
                if (weaterName.first == weaterName.second) {
                    // Identical start and end names give "天气晴". Different names give "天气晴转多云".
                    StringBuilder().append("天气").append(weaterName.first)
                } else {
                    StringBuilder().append("天气").append(weaterName.first).append("转")
                        .append(weaterName.second)
                }
            )
            .append(",").append(realData!!.windDirect).append(realData!!.windLv).append("级,空气质量")
            .append(realData!!.airQuality).toString()
    }

    /**
     * Registers one listener on the shared TTS instance. Its callbacks keep the speaker helper and
     * progressAnimation in step with speech progress.
     */
    private fun initTts() {
        TTSManager.getOrCreate().setProgressListener(object : android.speech.tts.UtteranceProgressListener() {
            override fun onDone(utteranceId: String?) {
                AppLogger.log("播报-onDone->")
                SpeakerHelper.stop(context)
                // Utterance callbacks can arrive on a background thread, while views must be
                // touched on the main thread. Off the main looper, the reset is therefore posted
                // to it.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    // Jumping to frame 0 before pausing returns the animation to its idle look
                    // rather than freezing it mid-play.
                    binding.progressAnimation.setFrame(0)
                    binding.progressAnimation.pauseAnimation()
                } else {
                    android.os.Handler(Looper.getMainLooper()).post(
                        object : Runnable {
                            override fun run() {
                                binding.progressAnimation.setFrame(0)
                                binding.progressAnimation.pauseAnimation()
                            }
                        })
                }
            }

            // Errors end playback exactly like completion: the speaker stops and the animation
            // resets.
            override fun onError(utteranceId: String?) {
                AppLogger.log("播报-onError->")
                SpeakerHelper.stop(context)
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    binding.progressAnimation.setFrame(0)
                    binding.progressAnimation.pauseAnimation()
                } else {
                    android.os.Handler(Looper.getMainLooper()).post(
                        object : Runnable {
                            override fun run() {
                                binding.progressAnimation.setFrame(0)
                                binding.progressAnimation.pauseAnimation()
                            }
                        })
                }
            }

            // Shows a notice and starts the speaker before the animation begins playing.
            override fun onStart(utteranceId: String?) {
                AppLogger.log("播报-onStart->")
                MessageHelper.showInfo("正在为您播放天气预报")
                SpeakerHelper.start(context)
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    binding.progressAnimation.playAnimation()
                } else {
                    android.os.Handler(Looper.getMainLooper()).post(
                        object : Runnable {
                            override fun run() {
                                binding.progressAnimation.playAnimation()
                            }
                        })
                }
            }
        })
    }


    /**
     * Clicking the animation logs a tracking event, then tries to speak.
     */
    fun attachLifecycle(
        lifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager
    ) {
        binding.progressAnimation.setOnClickListener {
            EventTracker.instance.trackWeatherListenClick()
            speak()
        }
        // TTS is initialized here rather than in init because it needs the lifecycle owner.
        TTSManager.getOrCreate().initialize(context, lifecycleOwner)
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                AppLogger.log("当前生命周期-->${event}")
                // Only ON_STOP is handled. It stops the speaker, and the animation is left for
                // onDone or onError to reset.
                if (event == Lifecycle.Event.ON_STOP) {
                    SpeakerHelper.stop(context)
                }
            }
        })
    }

    fun speak() {
        val broadcastText = buildBroadcastText()
        // An empty text shows a toast and never reaches TTS.
        if (broadcastText.isEmpty()) {
            MessageHelper.showToast("语音播报遇到些问题")
            return
        }
        // Any status message from the TTS manager is shown as a toast.
        TTSManager.getOrCreate().speakWithStatus(broadcastText) { MessageHelper.showToast(it) }
    }

}
