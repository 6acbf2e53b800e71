/*
 * Gives the device a random UUID that is read from the application's private preferences or, on
 * first use, created and written there. Every later instance then gets the same value.
 */
package com.sdk.core.device.id

import android.content.Context
import androidx.fragment.app.FragmentActivity
import java.util.UUID

/** Makes sure the device has its id (kept once made): the content and ad requests name the device by it. */
class MaidGenerator(activity: FragmentActivity, init: ActivityInit) {
    val id: String

    init {
        val prefs = init.contexts.application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        id = prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            // apply writes in the background, so the id is usable at once.
            prefs.edit().putString(KEY, it).apply()
        }
    }

    companion object {
        private const val PREFS = "device_id"
        private const val KEY = "maid"
    }
}
