/*
 * Every task is posted through one main-thread Handler shared by all instances. The task then runs
 * at once if the owner is started, waits on an observer if the owner is merely created, or is
 * dropped if the owner is destroyed.
 */
package com.dn.vi.app.base.component.lifecycle

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Runs tasks on the main thread once their owner is started; a destroyed owner drops them. */
class LifecycleTasks private constructor(private val owner: LifecycleOwner) {

    fun post(task: Runnable) {
        // Posting defers the task to a later message even on the main thread, and keeps
        // addObserver on the main thread, as lifecycles require.
        handler.post { runWhenStarted(task) }
    }

    private fun runWhenStarted(task: Runnable) {
        val lifecycle = owner.lifecycle
        when {
            lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> task.run()
            lifecycle.currentState != Lifecycle.State.DESTROYED -> lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_START) {
                        lifecycle.removeObserver(this)
                        task.run()
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        // Removing the observer on destroy means an owner that never starts drops
                        // the task along with the observer.
                        lifecycle.removeObserver(this)
                    }
                }
            })
        }
    }

    companion object {
        private val handler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun of(owner: LifecycleOwner): LifecycleTasks = LifecycleTasks(owner)
    }
}
