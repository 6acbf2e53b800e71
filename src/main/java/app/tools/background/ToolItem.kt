/*
 * BackgroundAppCounter asks ActivityManager for the running processes visible to the app and
 * counts those whose pid differs from the current process.
 */
package app.tools.background

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import app.base.AppContextHolder

/** Tools about the apps running beside this one. */
class ToolItem {
    object BackgroundAppCounter {
        /** The running processes other than this app's. */
        fun count(): Int {
            val am = AppContextHolder.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null process list counts as 0. Only the current pid is excluded, so other
            // processes of this app are counted.
            return am.runningAppProcesses?.count { it.pid != Process.myPid() } ?: 0
        }
    }
}
