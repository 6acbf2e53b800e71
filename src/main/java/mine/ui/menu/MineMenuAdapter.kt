/*
 * Builds rows for a RecyclerView menu of MenuItem entries. onCreateViewHolder inflates the row
 * layout and returns a MineMenuHolder. bind sets the binding's item and then chooses, by item
 * type, between a Lottie animation and a static drawable for the icon. A click reads the row's
 * current adapter position, ignores NO_POSITION, and passes the view, position and item from the
 * adapter's list to the listener.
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
import com.app.module.mine.databinding.ItemMenuBinding
import com.app.module.mine.entity.MenuItem

class MineMenuAdapter : BaseMenuAdapter<MenuItem>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.mine_item_menu, parent, false)
        return MineMenuHolder(itemView)
    }

    inner class MineMenuHolder(itemView: View) : BaseMenuViewHolder<MenuItem, ItemMenuBinding>(itemView) {
        init {
            ItemClickBinder.bind(itemView) {
                val position = adapterPosition
                // NO_POSITION means the row is not currently in the list, so using it as an index
                // into the items would be invalid.
                if (position == RecyclerView.NO_POSITION) return@bind
                listener?.onItemClick(it, position, data.getItems()[position] as MenuItem)
            }
        }

        /**
         * Hides the static icon and points the Lottie view at an asset folder for the animation's
         * images. It then loads the JSON animation by its asset path.
         */
        fun setLottieAnimation(assetName: String, imagesFolder: String) {
            binding.itemMenuIconIv.visibility = View.GONE
            binding.itemMenuIconLottie.visibility = View.VISIBLE
            binding.itemMenuIconLottie.setImageAssetsFolder(imagesFolder)
            binding.itemMenuIconLottie.setAnimation(assetName)
        }

        /**
         * Does the opposite of setLottieAnimation, so a row shows either the animation or the
         * drawable, never both.
         */
        fun setIconResource(@DrawableRes resId: Int) {
            binding.itemMenuIconLottie.visibility = View.GONE
            binding.itemMenuIconIv.visibility = View.VISIBLE
            binding.itemMenuIconIv.setImageResource(resId)
        }

        override fun bind(t: MenuItem) {
            binding.item = t
            // Types 0 and 2 play Lottie animations, 1 and 3-5 show static icons
            when (t.type) {
                0 -> setLottieAnimation(
                    "lottieFiles/lotteryWheel/data.json",
                    "lottieFiles/lotteryWheel/images"
                )
                1 -> setIconResource(R.drawable.mine_icon_lottery_card)
                2 -> setLottieAnimation(
                    "lottieFiles/lotteryH5/data.json",
                    "lottieFiles/lotteryH5/images"
                )
                3 -> setIconResource(R.drawable.mine_icon_phrase)
                4 -> setIconResource(R.drawable.mine_icon_setting)
                5 -> setIconResource(R.drawable.mine_icon_about)
            }
        }

    }
}
