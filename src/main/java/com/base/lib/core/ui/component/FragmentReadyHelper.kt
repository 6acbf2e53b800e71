/*
 * Holds one fragment and schedules tasks against its lifecycle. There is no thread switch, so the
 * caller must be on the main thread, where lifecycle observers are added.
 */
package com.base.lib.core.ui.component

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Runs work once the fragment is started: at once if it already is, else at its next start. */
class FragmentReadyHelper(private val fragment: Fragment) {
    fun runOnReady(task: Runnable) {
        val lifecycle = fragment.lifecycle
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            task.run()
            return
        }
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    // The observer removes itself before running the task, so the task runs only
                    // on the first start after the call.
                    source.lifecycle.removeObserver(this)
                    task.run()
                }
            }
        })
    }
}
