/*
 * Compile-time constants. JvmName exposes them to Java as static fields of the class EventLabels.
 */
@file:JvmName("EventLabels")

package app.stats.event

/** Events of the popup flow. */
const val EVENT_LABEL_OPEN_SUCCESS = "popup_open_success"
const val EVENT_LABEL_EXTRA_NAME_SHOW = "popup_extra_name_show"
const val EVENT_LABEL_BEFORE_AD_SHOW = "popup_before_ad_show"
const val EVENT_LABEL_AD_SHOW = "popup_ad_show"
const val EVENT_LABEL_TITLE_SHOW = "popup_title_show"
const val EVENT_LABEL_CLOSE = "popup_close"
