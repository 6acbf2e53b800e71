/*
 * Holds one process-wide atomic flag. acquire() sets it without testing it, so a caller checks
 * isActive() first, and release() clears it.
 */
package com.app.lock.session.counter

import java.util.concurrent.atomic.AtomicBoolean

/** Held by the one lock screen that shows: a second one sees it active and leaves. */
class ActivityCounter private constructor() {
    private val active = AtomicBoolean(false)

    fun isActive(): Boolean = active.get()

    fun acquire() = active.set(true)

    fun release() = active.set(false)

    companion object {
        private val INSTANCE = ActivityCounter()

        @JvmStatic
        fun get(): ActivityCounter = INSTANCE
    }
}
