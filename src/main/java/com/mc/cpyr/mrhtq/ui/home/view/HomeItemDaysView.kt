/*
 * Shows the home-screen daily forecast as a horizontal strip, with an extra slot for an ad view.
 * Construction inflates the layout and wires the list to a DayAdapter. setData hands that adapter
 * the forecast items, and addItemView moves an ad view into the binding's container. DayAdapter
 * fills each row with date, day label, weather name, low/high temperature and icon, and styles the
 * row at adapter position 0 differently from the rest.
 */
package com.mc.cpyr.mrhtq.ui.home.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.listkit.library.adapter.base.BaseItemAdapter
import com.listkit.library.adapter.base.viewholder.DataBindingHolder
import com.mc.cpyr.mrhtq.data.view.AdItem
import com.mc.cpyr.base.app.DrawableIds
import com.mc.cpyr.base.app.LayoutIds
import app.ui.databinding2.ContentListBinding
import app.ui.databinding2.DayItemBinding
import app.weather.display.ForecastLists
import app.weather.display.LabelImageBinder
import app.weather.display.WeatherDisplayWrap
import com.toolkit.ui.view.core.ext.removeFromParent
import common.util.ext.setBackgroundRes

/**
 * 首页 天气
 */
class HomeItemDaysView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {


    private var binding: ContentListBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        LayoutIds.mrhtq_item_home_day, this,
        true
    )

    /**
     * Created on first use, which happens in init through setupRecyclerView. Every later setData
     * call reuses this same instance.
     */
    private val adapter: DayAdapter by lazy { DayAdapter(LayoutIds.mrhtq_item_weather_day_split) }

    init {
        // Kotlin runs initializers in declaration order, so binding and the adapter delegate exist
        // before this call.
        setupRecyclerView()
    }

    fun addItemView(adItemEntity: AdItem) {
        adItemEntity.view.removeFromParent()
        binding.container.addView(adItemEntity.view)
    }

    fun setupRecyclerView() {
        // The layout is not reversed, so the first forecast item sits at the left.
        binding.contentList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.contentList.adapter = adapter
    }

    fun setData(dayData: ForecastLists) {
        // The items are given to the adapter as a mutable list of WeatherDisplayWrap rows.
        adapter.setList(dayData.items as MutableList<WeatherDisplayWrap>)
    }

    class DayAdapter(layoutResId: Int) : BaseItemAdapter<WeatherDisplayWrap, DataBindingHolder<DayItemBinding>>(layoutResId) {

        override fun createViewHolder(view: View) = DataBindingHolder<DayItemBinding>(view)

        override fun bindViewHolder(viewHolde: DataBindingHolder<DayItemBinding>, item: WeatherDisplayWrap) {
            // If the holder has no binding, the row is left as it is.
            viewHolde.dataBinding?.let {
                // First item gets highlighted background
                if (viewHolde.adapterPosition == 0) {
                    it.itemBg.setBackgroundRes(DrawableIds.mrhtq_home_hour_item_bg_shape)
                    it.week.typeface = Typeface.DEFAULT_BOLD
                    it.weatherName.typeface = Typeface.DEFAULT_BOLD
                } else {
                    // Holders are recycled, so a view that once showed position 0 must lose its
                    // bold text and background here, or the highlight would appear on other days.
                    it.week.typeface = Typeface.DEFAULT
                    it.weatherName.typeface = Typeface.DEFAULT
                    it.itemBg.setBackgroundRes(0)
                }

                it.time.text = item.day
                it.week.text = item.dayLabel
                it.weatherName.text = item.weatherName
                // Low comes first, so a low of 12 and a high of 20 shows as "12°/20°".
                it.hightLowTv.text = "${item.temperatureLow}°/${item.temperatureHigh}°"
                LabelImageBinder.applyImageIcon(it.icWeather, item)
            }
        }
    }

}
