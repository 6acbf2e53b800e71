/*
 * Shows a long toast with the cleanup_permission_denied text. Toast needs a looper thread, so call
 * this from the main thread.
 */
package app.main.base.ext

import android.widget.Toast
import app.base.AppContextHolder
import com.hfandroidhy.jctctsspeed.jj.R

/** What the app does when the storage permission was refused for good: it tells how to grant it. */
object LaunchConfig {
    @JvmStatic
    fun onPermissionDenied() {
        val context = AppContextHolder.context()
        Toast.makeText(context, context.getString(R.string.cleanup_permission_denied), Toast.LENGTH_LONG).show()
    }
}
