package com.tz.gg.core

import android.util.Log
import app.common.lib.core.EventStats
import com.vimedia.track.TrackManager

/** Reports an event to the app's event stats, and with its parameters to the tracker. */
object Analytics {
    @JvmStatic
    fun report(name: String, params: Map<String, Any?>) {
        EventStats.INSTANCE.onEvent(name)
        TrackManager.getInstance().event(name, HashMap(params.mapValues { it.value.toString() }))
        Log.i("Analytics", "$name $params")
    }
}
