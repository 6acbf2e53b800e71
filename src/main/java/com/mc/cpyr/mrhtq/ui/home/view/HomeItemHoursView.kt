/*
 * Shows a horizontal strip of hourly weather entries and highlights the one whose hour matches the
 * current clock hour. bindHours hands the list to the adapter, stores the matched position in
 * selectedIndex, then refreshes and scrolls. The nested holder reads that selectedIndex from the
 * outer view on every bind to choose the highlighted or plain look.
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
import com.toolkit.ui.view.core.ext.removeFromParent
import app.recycler.adapter.SimpleClickableAdapter
import app.library.common.widget.recycler.holder.BaseBindingViewHolder
import app.ui.widget.recycler.listener.holder.ItemViewHolder
import com.drakeet.multitype.MultiTypeAdapter
import com.mc.cpyr.mrhtq.data.view.AdItem
import com.mc.cpyr.lib.ui.R
import app.ui.databinding2.TextPairBinding
import app.ui.databinding2.WeatherListBinding
import app.weather.display.CityHolder
import app.weather.display.LabelImageBinder
import app.weather.display.WeatherDisplayWrap
import app.weather.display.AdDispatcher
import java.util.Date
import org.jetbrains.anko.backgroundResource

class HomeItemHoursView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Keeps a reference to the outer view so each bind can compare its row with selectedIndex;
     * cells are inflated from layoutResId1.
     */
    class HourViewHolderFactory(
        layoutResId: Int,
        layoutResId1: Int,
        private val view: HomeItemHoursView
    ) : SimpleClickableAdapter<WeatherDisplayWrap>(layoutResId1) {
        override fun createViewHolder(itemView: View): ItemViewHolder<WeatherDisplayWrap> {
            return object : BaseBindingViewHolder<WeatherDisplayWrap, TextPairBinding>(itemView) {

                override fun bind(data: WeatherDisplayWrap) {
                    val itemBinding = binding
                    itemBinding?.run {
                        // Both branches set the background and both typefaces, so a recycled cell
                        // drops the bold text and background of a previously selected row.
                        if (view.selectedIndex == layoutPosition) {
                            rootLayout.backgroundResource = R.drawable.mrhtq_home_hour_item_bg_shape
                            titleView.typeface = Typeface.DEFAULT_BOLD
                            valueView.typeface = Typeface.DEFAULT_BOLD
                            valueView.text = "现在"
                        } else {
                            valueView.typeface = Typeface.DEFAULT
                            titleView.typeface = Typeface.DEFAULT
                            rootLayout.backgroundResource = 0
                            data.date?.let {
                                valueView.text = AdDispatcher.INSTANCE.getHourLabel(it)
                            }
                        }

                        LabelImageBinder.applyImageIcon(iconView, data)

                        // The raw temperature is followed by a degree sign, so 23 becomes 23°.
                        titleView.text = "${data.temperature}°"
                    }
                }
            }
        }

    }

    /**
     * Adapter position of the current hour; 0 before bindHours runs and when no entry matches.
     */
    private  var selectedIndex: Int = 0
    /**
     * Inflated straight into this layout while property initializers run, so it exists before the
     * init block uses it.
     */
    private  var binding: WeatherListBinding = run {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        DataBindingUtil.inflate<WeatherListBinding>(
            inflater,
            R.layout.mrhtq_item_home_hour,
            this,
            true
        )
    }
    private val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter().apply {
            register(
                WeatherDisplayWrap::class.java, HourViewHolderFactory(
                    R.layout.mrhtq_item_weather_hour_split,
                    R.layout.mrhtq_item_weather_hour_split,
                    this@HomeItemHoursView
                )
            )
        }
    }

    init {
        initRecyclerView()
    }

    fun bindHours(hoursData: CityHolder, hoursWrap: WeatherDisplayWrap?) {
        val rawList = hoursData.items
        // The cast does not copy, so the adapter shares the holder's list.
        val data = rawList as MutableList<WeatherDisplayWrap>

        adapter.items = data
        // Computed before notifyDataSetChanged so every rebind already sees the new highlight
        // position.
        selectedIndex = findCurrentHourIndex(data)
        adapter.notifyDataSetChanged()
        binding.epoxyList.scrollToPosition(selectedIndex)
    }

    fun addAdView(adItemEntity: AdItem) {
        // A View can have only one parent, so it is detached first; adding it while still attached
        // would throw.
        adItemEntity.view.removeFromParent()
        binding.listContainer.addView(adItemEntity.view)
    }

    private fun initRecyclerView() {
        binding.epoxyList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.epoxyList.adapter = adapter
    }

    private fun findCurrentHourIndex(data: List<WeatherDisplayWrap>): Int {

        // Returns the first index whose hour equals the clock hour. For example, at 14:05 "HH"
        // parses to 14, and if index 3 is the first entry with hour 14, the result is 3. An empty
        // list or no match gives 0, and a null date throws at !!.
        data.forEachIndexed { index, item ->
            val date = AdDispatcher.INSTANCE.formatDate(Date(System.currentTimeMillis()), "HH").toInt()
            if (date == AdDispatcher.INSTANCE.getHour(item.date!!)) {
                return index
            }
        }

        return 0
    }


}
