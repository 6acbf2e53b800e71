/*
 * List adapter with two row types: type 2 shows forecast rows and type 1 shows ad slots. convert
 * sends each item to its binder by itemType. Ad rows load an ad through AdManager into the row's
 * frame, tied to the held lifecycle owner, and only log the result. Forecast rows walk
 * forecastLists and call bindSectionAt at section boundaries. Both forecastLists and items are
 * assigned from outside; while forecastLists is null, forecast rows get no data.
 */
package app.weather.ui.adapter

import android.widget.FrameLayout
import app.ad.core.callback.AdCallback
import app.ad.feature.impl.core.manager.AdManager
import app.ad.sdk.ext.toContainer
import app.ad.core.data.result.model.AdResult
import app.ad.base.common.model.entity.ad.AdResultData
import app.base.adapter.ListAdapterBase
import support.lifecycle.OwnerHolder
import app.base.log.AppLogger
import app.ui.LayoutIds
import app.ui.ViewIds
import app.ui.databinding2.DetailBinding
import com.mc.cpyr.mrhtq.data.view.AdItem
import app.weather.display.ForecastLists
import app.weather.ui.adapter.item.ListItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WeatherListAdapter(lifecycleOwner: OwnerHolder) :
    ListAdapterBase<ListItem, BaseViewHolder>() {

    private var lifecycleOwner: OwnerHolder
    var items: List<AdItem>? = null
    var forecastLists: ForecastLists? = null

    init {
        this.lifecycleOwner = lifecycleOwner
        ArrayList<Any>()
        // Item types other than 1 and 2 get no layout here, and convert leaves them unbound.
        addItemType(
            2, LayoutIds.item_future_weather
        )
        addItemType(1, LayoutIds.item_list_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        when (item.itemType) {
            2 -> {
                bindWeatherList(holder,item)
            }

            1 ->{
               bindAd(holder,item)
            }
        }
    }
    /**
     * With 7 entries, bindSectionAt runs for index 3 and twice for index 6, which is both a
     * multiple of 3 and the last index.
     */
    fun bindWeatherList(holder:BaseViewHolder,item: ListItem){
        forecastLists?.let {
            val binding = holder.getBinding<DetailBinding>()
            var index = 0
            for (value in it.items!!) {
                if (index % 3 == 0 && index != 0) {
                    bindSectionAt(index)
                }
                holder.getBinding<DetailBinding>()?.let { bind -> bind.model = value }
                if (index == it.items!!.size - 1) {
                    bindSectionAt(index)
                }
                index++
            }
        }
    }

    fun bindAd(holder:BaseViewHolder,item: ListItem){
        val frameLayout: FrameLayout = holder.getView(ViewIds.ad_layout)
        // The cast throws if adId is not a String.
        AdManager.instance().showAd(item.adId as String,frameLayout.toContainer(),lifecycleOwner,null,LogConsumer())
    }

    /**
     * Maps a forecast index to entry index / 3, so 3 maps to 1 and 6 maps to 2. A null items list
     * skips the step, but a list that is too short makes get throw.
     */
    fun bindSectionAt(index: Int) {
        items?.get(index / 3)?.let {
        }
    }

    /**
     * Its only action is to log the item of each ad result.
     */
    private class LogConsumer : AdCallback<AdResult<AdResultData>> {
        override fun onResult(adResult: AdResult<AdResultData>) {
            AppLogger.log("adresult-->${adResult.item}")
        }
    }
}
