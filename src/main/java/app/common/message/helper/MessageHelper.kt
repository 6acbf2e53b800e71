/*
 * Short toasts built from the application context; showInfo only calls showToast, and both need a
 * thread with a Looper, such as the main thread.
 */
package app.common.message.helper

import android.widget.Toast
import app.base.AppContextHolder

/** Short messages to the user. */
object MessageHelper {
    @JvmStatic
    fun showToast(msg: String) {
        Toast.makeText(AppContextHolder.context, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showInfo(msg: String) = showToast(msg)
}
