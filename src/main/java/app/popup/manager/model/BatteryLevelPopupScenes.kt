package app.popup.manager.model

import kotlinx.coroutines.delay
import app.popup.data.PopupScene
import app.popup.data.TaskData
import app.popup.data.TaskItem
import app.popup.manager.BasePopupScenes
import app.feed.dialog.NewsIconRes
import sdk.common.util.ToolItem
import kotlin.random.Random

class BatteryLevelPopupScenes : BasePopupScenes() {

    override val taskData: TaskData
        get() =
            TaskData(
                description = "",
                title = "",
                actions = mutableListOf<TaskItem>().apply {

                    add(
                        TaskItem(info = "正在分析耗电应用",
                            action = {
                                toast.show("${ToolItem.BackgroundAppCounter.count()}个后台应用！\n预计节省${Random.nextInt(10, 20)}")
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

    override fun getIconRes(): Int {
        return NewsIconRes.news_icon_scenes_power_reminder_w
    }

    override fun getIconFallbackRes(): Int {
        return NewsIconRes.news_icon_scenes_power_reminder_f
    }

    override fun getPopupConfig(): PopupScene {
        return PopupScene(
            5, "", "", "", "", "", "", "", ""
        ).also {
            it.style = 0x11
        }
    }

}
