/*
 * Contract for a popup scene: accept is a plain check, while shouldShow and onTrigger suspend so
 * they can do slow work in a coroutine.
 */
package app.popup.scene.base

import android.content.Context

/** A scene that may take a trigger event and show its popup. */
interface PopupScene {
    val type: String
    val name: String

    fun init(context: Context)

    /** Whether this scene takes the event. */
    fun accept(event: TriggerEvent): Boolean

    /** Whether the scene may show now for the event. */
    suspend fun shouldShow(event: TriggerEvent): Boolean

    /** Shows the scene's popup; true when it was published. */
    suspend fun onTrigger(event: TriggerEvent): Boolean
}
