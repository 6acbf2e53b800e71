/*
 * Subclasses override the no-argument onCreate, which runs after the framework's onCreate has
 * restored state. They launch coroutines in activityScope, which is cancelled when the activity is
 * destroyed.
 */
package com.appkit.core.app.base.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The activity base of the ad pages: a page does its work in onCreate(), and leaves through onBackExit(). */
open class AdDelegate : FragmentActivity() {
    val activityScope: CoroutineScope
        get() = lifecycleScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate()
    }

    open fun onCreate() {
    }

    open fun onBackExit() {
        finish()
    }
}
