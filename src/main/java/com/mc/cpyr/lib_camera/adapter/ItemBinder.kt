/*
 * Binds wallpaper pages in a multitype list. Each row inflates the detail layout, and each bind
 * shows the image and sets a tap listener that passes the tapped view and the row's current
 * position to onItemClick.
 */
package com.mc.cpyr.lib_camera.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.mc.cpyr.lib_camera.entity.WallpaperParamEntity
import com.mc.cpyr.module_wallpaper.R

/**
 * Draws a wallpaper page (layout wallpaper_item_detail: the image over the video container); the page owner
 * loads the picture or plays the video into it. A tap on the page is reported with its position.
 */
class ItemBinder(private val onItemClick: OnItemClick) : ItemViewBinder<WallpaperParamEntity, ItemBinder.Holder>() {

    interface OnItemClick {
        fun onItemClick(view: View, position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.wallpaper_item_detail, parent, false))

    override fun onBindViewHolder(holder: Holder, item: WallpaperParamEntity) {
        /**
         * Reset on every bind, so a recycled row whose image was hidden starts with the image
         * shown again.
         */
        holder.itemView.findViewById<View>(R.id.wallpaper_item_detail_img).visibility = View.VISIBLE
        /**
         * The position is read when the tap happens, not at bind time, so it stays right after
         * items move. Taps on a row that no longer belongs to the adapter give NO_POSITION and are
         * dropped.
         */
        holder.itemView.setOnClickListener { v ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick.onItemClick(v, position)
        }
    }
}
