package com.stat.event.report

/** Reports an event with its value through the app's event reporter. */
object Analytics {
    @JvmStatic
    fun track(event: String, value: String) = com.stat.sdk.core.Analytics.eventWithExtras(event, mapOf("value" to value))
}
