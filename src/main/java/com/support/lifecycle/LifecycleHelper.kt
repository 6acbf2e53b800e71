/*
 * Static entry points, callable from Java, that add or remove a LifecycleStateObserver by
 * delegating to the given Lifecycle.
 */
package com.support.lifecycle

import androidx.lifecycle.Lifecycle

object LifecycleHelper {
    /** Adds the observer; it gets the events up to the current state first. */
    @JvmStatic
    fun addObserver(lifecycle: Lifecycle, observer: LifecycleStateObserver) = lifecycle.addObserver(observer)

    @JvmStatic
    fun removeObserver(lifecycle: Lifecycle, observer: LifecycleStateObserver) = lifecycle.removeObserver(observer)
}
