/*
 * Subclasses build a fresh Animator on each start and undo its effect in reset. The base keeps at
 * most one animator and stays registered on the lifecycle while it runs. stop cancels the
 * animator, resets the view and unregisters, and the destroy callback goes through stop.
 */
package com.vellafen.baselib.view.anim

import android.animation.Animator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** A view animation bound to a lifecycle: it stops by itself when the lifecycle is destroyed. */
abstract class BaseAnimator(private val lifecycle: Lifecycle) : DefaultLifecycleObserver {
    private var animator: Animator? = null

    protected abstract fun createAnimator(): Animator

    /** Puts the view back as it was before the animation. */
    protected abstract fun reset()

    /** Starts (or restarts) after [delay] ms; does nothing once the lifecycle is destroyed. */
    fun start(delay: Long = 0) {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        stop()
        animator = createAnimator().apply {
            startDelay = delay
            start()
        }
        lifecycle.addObserver(this)
    }

    fun stop() {
        animator?.let {
            // Cleared before cancel, so a stop reached again during the cancel finds no animator
            // and does nothing.
            animator = null
            it.cancel()
            reset()
        }
        lifecycle.removeObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) = stop()
}
