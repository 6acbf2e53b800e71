package app.popup.manager.model

import app.module.news.feed.popup.data.PopupSceneConfig
import app.module.news.feed.popup.data.TaskData
import app.module.news.feed.popup.data.TaskItem
import app.module.news.feed.popup.manager.BasePopupScenes
import app.feed.dialog.NewsIconRes
import app.tools.clean.item.ToolItem
import kotlinx.coroutines.delay

/**
 * 卡顿提示
 */
class CatonPopupScenes : BasePopupScenes() {

    override val taskData: TaskData?
        get() {
            val tasks = mutableListOf<TaskItem>()
            tasks.add(TaskItem("正在分析后台应用") {

                val process = ToolItem.BackgroundAppCounter.count()

                toast().showError("""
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

    override fun createSceneConfig(): PopupSceneConfig {
        return PopupSceneConfig(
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

    override fun getWarningIcon(): Int {
        return NewsIconRes.news_icon_scenes_caton_w
    }

    override fun getFineIcon(): Int {
        return NewsIconRes.news_icon_scenes_caton_f
    }
}
