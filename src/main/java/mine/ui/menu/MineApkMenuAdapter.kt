/*
 * Builds rows for a RecyclerView menu of MenuApkItem entries. onCreateViewHolder inflates the item
 * layout and wraps it in an ApkMenuHolder. The holder's bind hands the item to the data-binding
 * object and picks the icon by item type. A click on a row is passed to the adapter's listener
 * with the row's position and item.
 */
package mine.ui.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import app.base.recycler.adapter.BaseMenuAdapter
import com.adkit.view.click.ItemClickBinder
import com.app.module.mine.R
import com.app.module.mine.databinding.ItemMenuApkBinding
import com.app.module.mine.entity.MenuApkItem

class MineApkMenuAdapter : BaseMenuAdapter<MenuApkItem>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.mine_item_menu_apk, parent, false)
        return ApkMenuHolder(itemView)
    }

    inner class ApkMenuHolder(itemView: View) : BaseMenuViewHolder<MenuApkItem, ItemMenuApkBinding>(itemView) {
        init {
            // The handler does nothing when no listener is set. It also skips rows whose position
            // is NO_POSITION, such as a row that is being removed.
            ItemClickBinder.bind(itemView) { view ->
                listener?.let {
                    // The adapter position is read at click time, so the item passed is the row's
                    // current item, not the one it had when it was bound.
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@let
                    it.onItemClick(view, position, data.getItems()[position] as MenuApkItem)
                }
            }
        }

        /**
         * Hides the Lottie view and shows the static image view, so only one of the two icon views
         * is visible.
         */
        fun setIconResource(@DrawableRes resId: Int) {
            binding.itemMenuApkIconLottie.visibility = View.GONE
            binding.itemMenuApkIconIv.visibility = View.VISIBLE
            binding.itemMenuApkIconIv.setImageResource(resId)
        }

        override fun bind(t: MenuApkItem) {
            binding.item = t
            // Only type 0 gets a fixed icon here
            when (t.type) {
                0 -> setIconResource(R.drawable.mine_icon_god_of_wealth)
            }
        }

    }
}
