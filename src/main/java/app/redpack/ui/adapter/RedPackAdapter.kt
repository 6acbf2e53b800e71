/*
 * Binds each task row: it rewrites the task title to carry a progress count, fills the icon,
 * title, description and optional tips, then sets the row button from the task's award flag. The
 * title rewrite changes the item itself before anything is read, so an award flag it clears
 * already affects the button in the same bind.
 */
package app.redpack.ui.adapter

import app.base.adapter.BaseItemAdapter
import app.ui.ViewIds
import app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RedPackAdapter(layout: Int) :
    BaseItemAdapter<TodayMoneyTask, BaseViewHolder>(
        layout
    ) {
    /**
     * Cuts the title at the first "(" and appends the current progress, so "Sign in (1/3)" with
     * progress 2 of 3 becomes "Sign in (2/3)". Rebinding replaces the suffix instead of stacking
     * it. Titles with no "(" are left unchanged, and their award flag is not touched.
     */
    fun trimTitleSuffix(item: TodayMoneyTask){
        val index = item.title.indexOf("(")
        if (index != -1){
            val title = item.title.substring(0, index)
            item.title = "${title.trim()} (${item.progress}/${item.targetProgress})"
            if (item.progress == item.targetProgress) {
                item.isAward = false
            }
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: TodayMoneyTask
    ) {
        trimTitleSuffix(item)
        holder.setImageResource(ViewIds.icon_iv,item.imageRes)
            .setText(ViewIds.title_tv,item.title)
            .setText(ViewIds.desc_tv,item.subTitle)

        // GONE rather than just empty text, so the tips view takes no space when there are no
        // tips.
        if (item.tips.isEmpty()){
            holder.setGone(ViewIds.tips_tv,true)
        }else{
            holder
                .setGone(ViewIds.tips_tv,false)
                .setText(ViewIds.tips_tv,item.tips)
        }

        // Enabled with a claim label while isAward is true; disabled with a come-back label
        // otherwise.
        holder.run {
            if (item.isAward){
                setEnabled(ViewIds.item_btn,true)
                setText(ViewIds.item_btn, "去领钱")

            }else{
                setEnabled(ViewIds.item_btn,false)
                setText(ViewIds.item_btn, "明天再来")

            }
        }
    }
}
