/*
 * Instances come only from from(). application reads the wrapped activity's applicationContext on
 * each access rather than storing it.
 */
package com.common.lib.core.android.context

import android.content.Context
import androidx.fragment.app.FragmentActivity

/** An activity with its application context. */
class ActivityContexts private constructor(val activity: FragmentActivity) {
    val application: Context
        get() = activity.applicationContext

    companion object {
        @JvmStatic
        fun from(activity: FragmentActivity): ActivityContexts = ActivityContexts(activity)
    }
}
