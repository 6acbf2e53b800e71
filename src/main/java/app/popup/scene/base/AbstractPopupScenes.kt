/*
 * Base for popup scenes that turn user events into popup requests. Events either go to the
 * manager's acceptEvent or, when direct, to a coroutine that checks shouldShow before asking the
 * manager to trigger this scene.
 */
package app.popup.scene.base

import kotlinx.coroutines.launch

/**
 * 用户日常发生的事件
 * 导致提示弹窗的场景抽象
 */
abstract class AbstractPopupScenes : PopupScene {

    /**
     * 分发事件
     */
    fun broadcastEvent(event: TriggerEvent, direct: Boolean = false) {
        if (!direct) {
            PopupScenesManager.getInstance()
                .acceptEvent(event)
        } else {
            sendEventAsync(event)
        }
    }

    /**
     * 发送事件
     */
    fun sendEventAsync(event: TriggerEvent): Boolean {
        PopupScenesManager.getInstance()
            .getScope()
            .launch {
                if (shouldShow(event)) {
                    PopupScenesManager.getInstance()
                        .onTriggerScene(
                            event,
                            this@AbstractPopupScenes
                        )
                }
            }
        // Returns true once the coroutine is launched, before shouldShow has run, so the result
        // does not say whether a popup follows.
        return true
    }

    /**
     * 创建事件
     */
    open fun createPopEvent(
        data: Any? = null,
    ): TriggerEvent {
        return TriggerEvent(type).apply {
            // A null data leaves the event's data at its default.
            if (data != null) {
                this.data = data
            }
        }
    }

    /**
     * 是否同一个场景类型
     */
    fun TriggerEvent.isSameSceneType(): Boolean {
        return (this.type == this@AbstractPopupScenes.type)
    }
}
