/*
 * Shows a short toast using AppContextHolder's context; it must be called on a thread with a
 * looper.
 */
package app.library.common.widget.toast

import android.widget.Toast
import app.base.AppContextHolder

object ToastUtils {
    @JvmStatic
    fun show(msg: String) {
        Toast.makeText(AppContextHolder.context, msg, Toast.LENGTH_SHORT).show()
    }
}
