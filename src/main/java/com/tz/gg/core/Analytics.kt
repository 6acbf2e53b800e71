/*
 * Sends only the event name to EventStats, and writes the name and parameters to the info log.
 */
package com.tz.gg.core

import android.util.Log
import app.common.lib.core.EventStats

/** Reports an event with its parameters to the app's event stats. */
object Analytics {
    @JvmStatic
    fun report(name: String, params: Map<String, Any?>) {
        EventStats.INSTANCE.onEvent(name)
        Log.i("Analytics", "$name $params")
    }
}
