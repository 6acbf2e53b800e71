package app.weather.ui.adapter.item

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A row of the forecast list: its type (2 a forecast row, 1 an ad slot) and, for an ad slot, the ad position. */
class ListItem(override val itemType: Int, val adId: Any? = null) : MultiItemEntity
