/*
 * Base of the popup scenes: subclasses supply task data, icons and the PopupScene, and may narrow
 * the 0 to 100 progress range. info() builds the scene once and then reuses it.
 */
package com.app.gg.zz.popup.scene

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.base.AppContextHolder
import app.popup.data.PopupScene
import app.popup.data.TaskData

/** A popup scene: its steps, icons and texts, shown by the popup flow. */
abstract class BasePopupScenes {
    private val scene by lazy { getPopupScene() }

    abstract fun getTaskData(): TaskData?

    abstract fun getWhiteIcon(): Int

    abstract fun getFilledIcon(): Int

    abstract fun getPopupScene(): PopupScene

    fun info(): PopupScene = scene

    open fun startProgress(): Int = 0

    open fun endProgress(): Int = 100

    /** Tells the user a step's finding. */
    fun context(): SceneToast = SceneToast

    object SceneToast {
        fun show(text: String) {
            // Posting to the main looper lets callers on any thread show the toast, since a Toast
            // needs a looper thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(AppContextHolder.context, text, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
