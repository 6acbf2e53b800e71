/*
 * Works like the power reminder scene, with the same three steps, labels and 700 ms waits. It
 * differs in the message wording, the narrower random range, the recharge icons, and a PopupScene
 * built with 4 and style 14.
 */
package app.popup.manager.model

import kotlinx.coroutines.delay
import app.popup.data.PopupScene
import app.popup.data.TaskData
import app.popup.data.TaskItem
import com.app.gg.zz.popup.scene.BasePopupScenes
import app.feed.dialog.NewsIconRes
import app.tools.background.ToolItem
import kotlin.random.Random

class RechargeOutPopupScenes : BasePopupScenes() {

    override fun getTaskData(): TaskData {
        val taskItemList: MutableList<TaskItem> = ArrayList()
        taskItemList.add(
            TaskItem(
                "正在分析耗电应用",
                {
                    val backgroundAppCount = ToolItem.BackgroundAppCounter.count()
                    // nextInt(10, 15) yields 10 to 14, because the upper bound is excluded.
                    context().show("${backgroundAppCount}个后台应用!\n预计提升${Random.nextInt(10,15)}")
                    // The 700 ms suspension keeps the message visible before the block returns
                    // true.
                    delay(700)
                    true
                }
            )
        )

        taskItemList.add(
            TaskItem(
                "正在关闭耗电应用",
                {
                    // This step only waits and then reports true.
                    delay(700)
                    true
                }
            )
        )

        taskItemList.add(
            TaskItem(
                "正在优化电池",
                {
                    delay(700)
                    true
                }
            )
        )
        // Both leading TaskData arguments are empty strings. The list is passed in the order
        // built.
        return TaskData("", "", taskItemList)
    }

    override fun getWhiteIcon(): Int {
        return NewsIconRes.news_icon_scenes_recharge_w
    }

    override fun getFilledIcon(): Int {
        return NewsIconRes.news_icon_scenes_recharge_f
    }

    override fun getPopupScene(): PopupScene {
        val popupScene = PopupScene(4, "", "", "", "", "", "", "", "")
        // Style 14 replaces whatever style the constructor set.
        popupScene.style = 14
        return popupScene
    }


}
