/*
 * An event with a fixed type and a payload that may be set after creation; toString shows both.
 */
package app.popup.scene.base

/** An event of the user's day that may raise a popup; its type names the scene meant for it. */
class TriggerEvent(val type: String) {
    var data: Any? = null

    override fun toString(): String = "TriggerEvent(type=$type, data=$data)"
}
