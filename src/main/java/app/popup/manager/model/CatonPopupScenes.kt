/*
 * Defines a lag-tip popup scene whose task data holds three labeled steps, each a suspending block
 * that waits 700 ms and returns true. The first step also counts background apps and shows that
 * count with a random figure. The scene uses priority 2 and supplies a white and a filled icon
 * resource.
 */
package app.popup.manager.model

import app.popup.data.PopupScene
import app.popup.data.TaskData
import app.popup.data.TaskItem
import com.app.gg.zz.popup.scene.BasePopupScenes
import app.feed.dialog.NewsIconRes
import app.tools.background.ToolItem
import kotlinx.coroutines.delay

/**
 * 卡顿提示
 */
class CatonPopupScenes : BasePopupScenes() {

    override fun getTaskData(): TaskData? {
            val tasks = mutableListOf<TaskItem>()
            tasks.add(TaskItem("正在分析后台应用") {

                val process = ToolItem.BackgroundAppCounter.count()

                // The range 15..25 is inclusive, so the shown figure is any whole number from 15
                // to 25, drawn again each time this step runs.
                context().show("""
                    ${process}个后台应用!
                    预计提升${(15..25).random()}
                """.trimIndent())

                delay(700)
                true
            })

            tasks.add(TaskItem("正在关闭后台应用") {

                delay(700)
                true
            })

            tasks.add(TaskItem("正在优化内存") {

                delay(700)
                true
            })

            return TaskData(
                "手机卡顿优化中...",
                "",
                tasks
            )
        }

    /**
     * The first argument is 1 and the other eight are empty strings; priority is set afterwards
     * through apply.
     */
    override fun getPopupScene(): PopupScene {
        return PopupScene(
            1,
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
        ).apply {
            priority = 2
        }
    }

    override fun getWhiteIcon(): Int {
        return NewsIconRes.news_icon_scenes_caton_w
    }

    override fun getFilledIcon(): Int {
        return NewsIconRes.news_icon_scenes_caton_f
    }
}
