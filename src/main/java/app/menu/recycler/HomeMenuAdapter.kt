/*
 * Supplies the rows for a menu list of cleanup items. onCreateViewHolder inflates a card layout
 * for each row, and the inner view holder sets up its click handler once, then fills the card from
 * MenuDataManager on each bind. Each item's text is looked up by the item's type, and a type with
 * no menu info shows only a fixed fallback title. The card's background and text colours depend on
 * the row's layout position: position 1, position 2 and every other position each get their own
 * style. A click reports the clicked view, the current adapter position and the item at that
 * position to the adapter's listener.
 */
package app.menu.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.recycler.adapter.BaseMenuAdapter
import app.cleanup.DrawableIds
import app.ui.layout.res.LayoutIds
import app.ui.layout.binding.CardItemBinding
import app.common.ext.onClick
import app.scenes.config.menu.manager.MenuDataManager
import app.cleaner.home.bean.CleanupItem as MenuItem
import common.view.ext.setBgRes
import common.view.ext.setImage
import common.view.ext.setTextColorInt

class HomeMenuAdapter : BaseMenuAdapter<MenuItem>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing false leaves the view unattached, because RecyclerView attaches each row itself.
        val view = inflater.inflate(LayoutIds.cleanup_item_menu_home, parent, false)
        return HomeMenuViewHolder(view)
    }

    inner class HomeMenuViewHolder(itemView: View) : BaseMenuViewHolder<MenuItem, CardItemBinding>(itemView){

        init {
            // The handler is set once per holder rather than on each bind, so it reads the
            // position when the click happens instead of holding on to a bound item.
            itemView.onClick{
                getItemClickListener()?.let { listener->
                    val position = adapterPosition
                    // NO_POSITION appears while the holder is being removed or its position is not
                    // yet known, and the click is then ignored.
                    if (position == RecyclerView.NO_POSITION) return@let
                    val data = getAdapter().getItems()[position] as MenuItem
                    listener.onItemClick(it, position, data)
                }
            }

        }

        override fun bind(t: MenuItem) {
            val configManager = MenuDataManager.getInstance()
            val menuInfo = configManager.getMenuInfo(t.getType())

            // Returning here skips the icon, colours, margins and description for this bind.
            if (menuInfo == null) {
                mBinding.titleTv.text = "未知菜单"
                return
            }

            // Position 2 gets an end margin, every position other than 1 and 2 a start margin
            val params = mBinding.cardView.layoutParams as RecyclerView.LayoutParams
            // layoutPosition counts rows as laid out, so the third row has layoutPosition 2 and
            // gets the third background.
            when (layoutPosition) {
                1 -> {
                    mBinding.contentLayout.setBgRes(DrawableIds.menuItemBgTwo)
                    mBinding.descView.setTextColorInt(Color.parseColor("#E3AD38"))
                    mBinding.titleTv.setTextColorInt(Color.parseColor("#EA9500"))
                }

                2 -> {
                    // Layout parameter margins are in pixels, so this is 20 px and not 20 dp.
                    params.marginEnd = 20
                    mBinding.contentLayout.setBgRes(DrawableIds.menuItemBgThree)
                    mBinding.descView.setTextColorInt(Color.parseColor("#ED9071"))
                    mBinding.titleTv.setTextColorInt(Color.parseColor("#F4581F"))
                }

                else -> {
                    params.marginStart = 20
                    mBinding.contentLayout.setBgRes(DrawableIds.menuItemBgOne)
                    mBinding.descView.setTextColorInt(Color.parseColor("#7697E8"))
                    mBinding.titleTv.setTextColorInt(Color.parseColor("#2B62E1"))
                }

            }

            mBinding.iconView.setImage(t.getIcon())

            mBinding.titleTv.text = menuInfo.getContent().getName()
            mBinding.descView.text = menuInfo.getContent().getDesc()
        }
    }
}
