/*
 * Supplies the rows for a list of recommended menu items, each inflated from a recommend layout
 * showing an icon and a name. The inner view holder sets up its click handler once when it is
 * created. On each bind it looks up the item's menu info in MenuDataManager by type. A missing
 * entry leaves the row with a fixed fallback title and no icon from that bind; otherwise the icon
 * comes from the item and the name from the menu info's content.
 */
package app.menu.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.recycler.adapter.BaseMenuAdapter
import app.ui.layout.res.LayoutIds
import app.ui.layout.binding.IconTitleBinding
import app.common.ext.onClick
import app.scenes.config.menu.manager.MenuDataManager
import app.cleaner.home.bean.BusinessMenuItem as MenuBusinessItem
import common.view.ext.setImage

class RecommendMenuAdapter : BaseMenuAdapter<MenuBusinessItem>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(LayoutIds.cleanup_item_menu_recommend, parent, false)
        return RecommendMenuViewHolder(view)
    }

    inner class RecommendMenuViewHolder(itemView: View) : BaseMenuViewHolder<MenuBusinessItem, IconTitleBinding>(itemView){

        init {
            itemView.onClick{
                getItemClickListener()?.let { listener->
                    val position = adapterPosition
                    // Skipping NO_POSITION avoids an invalid index into getItems() while the row
                    // is being removed.
                    if (position == RecyclerView.NO_POSITION) return@let
                    val data = getAdapter().getItems()[position] as MenuBusinessItem
                    listener.onItemClick(it, position, data)
                }
            }

        }

        override fun bind(t: MenuBusinessItem) {
            val configManager = MenuDataManager.getInstance()
            val menuInfo = configManager.getMenuInfo(t.getType())

            if (menuInfo == null) {
                mBinding.titleView.text = "未知菜单"
                return
            }

            mBinding.iconView.setImage(t.getIcon())
            mBinding.titleView.text = menuInfo.getContent().getName()
        }
    }
}
