/*
 * The list is held as passed, not copied, so changes to it need the caller's notify calls; getItem
 * returns null for a position outside it.
 */
package app.base.lib.android.common.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

/** A list adapter over a fixed list of items. */
abstract class BaseAdapter<VH : RecyclerView.ViewHolder, T>(context: Context, private val list: List<T>) :
    RecyclerView.Adapter<VH>() {
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    fun getItem(position: Int): T? = list.getOrNull(position)

    override fun getItemCount(): Int = list.size
}
