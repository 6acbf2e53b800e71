/*
 * Defines a battery-level popup scene for the base scenes framework. It supplies a task made of
 * three steps, added in order, along with the scene's white and filled icons and a PopupScene
 * whose style is set. Each step's action suspends for 700 ms and then returns true. Only the first
 * step also shows a message through context().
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

class BatteryLevelPopupScenes : BasePopupScenes() {

    override fun getTaskData(): TaskData =
            TaskData(
                description = "",
                title = "",
                actions = mutableListOf<TaskItem>().apply {

                    // The message combines the count from ToolItem.BackgroundAppCounter with
                    // Random.nextInt(10, 20). The upper bound is exclusive, so the random figure
                    // is between 10 and 19 inclusive.
                    add(
                        TaskItem(info = "正在分析耗电应用",
                            action = {
                                context().show("${ToolItem.BackgroundAppCounter.count()}个后台应用！\n预计节省${Random.nextInt(10, 20)}")
                                delay(700L)
                                true
                            })
                    )
                    add(
                        TaskItem(info = "正在关闭耗电应用",
                            action = {
                                delay(700L)
                                true
                            })
                    )
                    add(
                        TaskItem(info = "正在优化电池",
                            action = {
                                delay(700L)
                                true
                            })
                    )
                },
            )

    override fun getWhiteIcon(): Int {
        return NewsIconRes.news_icon_scenes_power_reminder_w
    }

    override fun getFilledIcon(): Int {
        return NewsIconRes.news_icon_scenes_power_reminder_f
    }

    /**
     * Each call builds a new PopupScene with 5 as the first argument and empty strings for the
     * rest, then sets its style after construction.
     */
    override fun getPopupScene(): PopupScene {
        return PopupScene(
            5, "", "", "", "", "", "", "", ""
        ).also {
            it.style = 0x11
        }
    }

}
