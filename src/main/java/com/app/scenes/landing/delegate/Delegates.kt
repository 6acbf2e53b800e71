/*
 * Builds the plain TextView rows of a landing page's list. row makes a full-width padded text row
 * in a given background colour. The two menu delegates fill it with a MenuInfo's name and
 * description. ViewModelFactory binds a TitleItem into a blue header row. Every bind casts the
 * view back to TextView, which holds because every row comes from row.
 */
package com.app.scenes.landing.delegate

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.common.base.BaseItemDelegate
import com.app.scenes.menu.model.MenuInfo
import com.app.widget.title.TitleItem
import com.drakeet.multitype.ItemViewBinder

/**
 * Padding is in raw pixels, not dp, so the inset changes with screen density.
 */
private fun row(parent: ViewGroup, background: Int) = TextView(parent.context).apply {
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setPadding(32, 24, 32, 24)
    setBackgroundColor(background)
    setTextColor(Color.parseColor("#000B23"))
}

/** A menu entry as a card row: name and description. */
class ItemDelegate : BaseItemDelegate<MenuInfo>() {
    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View = row(parent, Color.parseColor("#EAF0FD"))

    override fun bind(view: View, item: MenuInfo) {
        (view as TextView).text = "${item.getContent().getName()}\n${item.getContent().getDesc()}"
    }
}

/** A menu entry as a speed row: name and description on one line. */
class SpeedDelegate : BaseItemDelegate<MenuInfo>() {
    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View = row(parent, Color.WHITE)

    override fun bind(view: View, item: MenuInfo) {
        (view as TextView).text = "${item.getContent().getName()}  ${item.getContent().getDesc()}"
    }
}

/** The title row of a landing page, styled by its title bar config; a back style makes it a back button. */
class ViewModelFactory(private val activity: FragmentActivity) : ItemViewBinder<TitleItem, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(row(parent, Color.parseColor("#2B62E1"))) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: TitleItem) {
        val view = holder.itemView as TextView
        val config = item.titleBar
        // Rows are recycled, so each bind sets the text, the listener and the clickability afresh.
        // With backClick set, a title of Speed shows as "< Speed".
        view.text = if (config.backClick != null) "< ${item.title}" else item.title
        view.textSize = config.textSize
        view.setTextColor(Color.WHITE)
        view.setOnClickListener(config.backClick)
        // setOnClickListener makes a view clickable even for a null listener, so a title without
        // backClick needs this line to stay unclickable.
        view.isClickable = config.backClick != null
    }
}
