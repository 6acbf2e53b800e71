/*
 * Builds the weather tips banner by inflating its layout into this RelativeLayout through data
 * binding when it is constructed. Because attachToRoot is true, the inflated views become direct
 * children, so the banner shows only what that layout declares.
 */
package com.mc.cpyr.mrhtq.ui.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.weather.core.module.ui.R
import app.ui.databinding2.HomeSwitcherBinding
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 天气TIPS
 */
class WeatherTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val bl = AtomicBoolean(true)

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // baseInflate
        val databinding: HomeSwitcherBinding = DataBindingUtil.inflate(
            inflater, R.layout.view_weather_tips_layout,
            this, true
        )
    }

}
