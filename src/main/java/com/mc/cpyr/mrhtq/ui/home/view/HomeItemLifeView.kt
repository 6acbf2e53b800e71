/*
 * Shows a three-column grid of life-index tiles plus an ad slot. The constructor inflates the
 * layout, wires the grid and fills it with five fixed MenuItem entries. setData later rewrites
 * each entry's title from the matching WeatherDisplayWrap field and refreshes the grid.
 */
package com.mc.cpyr.mrhtq.ui.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.toolkit.ui.view.core.ext.removeFromParent
import app.recycler.adapter.SimpleClickableAdapter
import app.share.menu.adapter.MenuItem
import app.share.menu.adapter.MenuViewHolder
import app.ui.widget.recycler.listener.holder.ItemViewHolder
import com.drakeet.multitype.MultiTypeAdapter
import com.mc.cpyr.mrhtq.data.view.AdItem
import com.mc.cpyr.lib.ui.R
import app.ui.databinding2.MenuListBindingBase
import app.weather.display.WeatherDisplayWrap
import app.weather.core.display.item.orDefault

class HomeItemLifeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Set in the init block, before any other member uses it.
     */
    private lateinit var binding: MenuListBindingBase

    /**
     * Binding is left entirely to MenuViewHolder; this class only supplies the item layout.
     */
    class LifeViewHolderFactory(layItemId: Int) : SimpleClickableAdapter<MenuItem>(layItemId) {

        override fun createViewHolder(itemView: View): ItemViewHolder<MenuItem> {
            return MenuViewHolder(itemView)
        }
    }

    /**
     * First accessed in init, when it is handed to the RecyclerView.
     */
    private val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter().apply {
            register(MenuItem::class.java, LifeViewHolderFactory(R.layout.mrhtq_item_menu))
        }
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<MenuListBindingBase>(
            inflater,
            R.layout.mrhtq_item_weather_life,
            this,
            true
        )
        // With three columns, the five entries form one full row and a second row of two.
        binding.menuRecv.layoutManager = GridLayoutManager(context, 3)
        binding.menuRecv.adapter = adapter

        val lifeMenus = arrayListOf<MenuItem>()

        // The leading numbers 0 to 4 are the keys setData switches on. A new entry needs an unused
        // number and a matching branch there.
        lifeMenus.add(
            MenuItem(
                0, "--", R.drawable.mrhtq_ic_life_clothes, "穿衣指数"
            )
        )
        lifeMenus.add(
            MenuItem(
                1,
                "--",
                R.drawable.mrhtq_ic_life_wash_car,
                "洗车指数"
            )
        )
        lifeMenus.add(
            MenuItem(
                2,
                "--",
                R.drawable.mrhtq_ic_life_ultraviolet_rays,
                "紫外线指数"
            )
        )
        lifeMenus.add(
            MenuItem(
                3,
                "--",
                R.drawable.mrhtq_ic_life_gm,
                "感冒指数"
            )
        )
        lifeMenus.add(
            MenuItem(
                4,
                "--",
                R.drawable.mrhtq_ic_life_clothes,
                "凉爽指数"
            )
        )
        adapter.items = lifeMenus
        adapter.notifyDataSetChanged()
    }

    fun addAdView(adItemEntity: AdItem) {
        val ad = adItemEntity.view
        // Detached first because a View can have only one parent.
        ad.removeFromParent()
        binding.adContainer.addView(ad)
    }

    fun setData(data: WeatherDisplayWrap?) {
        // A null argument leaves the tiles unchanged.
        data ?: return
        // Each item is cast to MenuItem, and a type with no branch keeps its title. A field is
        // passed through orDefault with a fallback text.
        adapter.items.forEach { item ->
            val menu = item as MenuItem
            // The types match the ids of the menu items created in init
            when (menu.type) {
                0 -> {
                    menu.title = data.dressingLv.orDefault("无")
                }
                1 -> {
                    menu.title = data.carWashingLv.orDefault("无")
                }
                2 -> {
                    menu.title = data.uv.orDefault("无")
                }
                3 -> {
                    menu.title = data.coldLv.orDefault("无")
                }
                4 -> {
                    menu.title = data.comfortLv.orDefault("无")
                }
            }
        }
        // Titles were changed in place, which the RecyclerView cannot detect, so a full refresh is
        // needed to rebind them.
        adapter.notifyDataSetChanged()
    }
}
