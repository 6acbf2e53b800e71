/*
 * Hosts the home-screen treasure box, whose layout is inflated into this RelativeLayout through
 * data binding during construction. Five views from that layout (three red items, the lottery view
 * and the phone view) are wrapped in MenuBubble entries that are built lazily from the binding.
 * stopAnimations, called directly or through release, clears the animation on each wrapped view.
 * The nested InitObserver calls release when its lifecycle owner reaches ON_DESTROY.
 */
package com.mc.cpyr.mrhtq.ui.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.base.log.AppLogger
import app.share.menu.adapter.MenuBubble
import com.weather.core.module.ui.R
import app.ui.databinding2.HomeBindingBase
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 首页天气宝箱
 */
class WeatherAwardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /** dataBinding  */
    private var binding: HomeBindingBase

    val ready = AtomicBoolean(true)

    val actionStarted: AtomicBoolean = AtomicBoolean(true)

    private fun getMutableList(): List<MenuBubble> {
        return items
    }

    /**
     * Built lazily on first access, so it only reads the binding after init has inflated it; the
     * order here fixes the order in which stopAnimations visits the views.
     */
    private val items: List<MenuBubble> by lazy {
        arrayOf(
            MenuBubble(true, 0, binding.itemRed1, binding.itemRed1Text),
            MenuBubble(true, 0, binding.itemRed2, binding.itemRed2Text),
            MenuBubble(true, 0, binding.itemRed3, binding.itemRed3Text),
            MenuBubble(true, 1, binding.lotteryView, null),
            MenuBubble(true, 2, binding.phoneView, null)
        ).asList()
    }

    /**初始化UI */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // baseInflate
        binding = DataBindingUtil.inflate(
            inflater, R.layout.sztq_view_weather_award_layout,
            this, true
        )
    }

    fun release() {
        stopAnimations()
    }

    fun stopAnimations() {
        getMutableList().forEach {
            it.view.clearAnimation()
        }
    }

    /** 生命周期  */
    class InitObserver : LifecycleEventObserver {

        /**
         * Must be assigned before ON_DESTROY arrives, otherwise reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var view: WeatherAwardView

        /**
         * Logs every event and only acts on ON_DESTROY.
         */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

            AppLogger.log("--lifecycle-->$event")

            if (event == Lifecycle.Event.ON_DESTROY) {
                view.release()
            }
        }
    }

}
