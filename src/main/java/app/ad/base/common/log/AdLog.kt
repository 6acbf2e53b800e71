/*
 * Writes every ad message at debug level under the caller's tag.
 */
package app.ad.base.common.log

import android.util.Log

/** The ad stack's log. */
object AdLog {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
