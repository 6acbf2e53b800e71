/*
 * Holds a flag shared by the whole process. isAlreadyShown() reads and sets it in one atomic
 * getAndSet, so of two racing callers only one gets false, and reset() clears it.
 */
package com.app.lock.core

import java.util.concurrent.atomic.AtomicBoolean

/** Records that a lock screen showed since the last unlock: one show per locked period. */
object ShowRecorder {
    private val shown = AtomicBoolean(false)

    /** True when one already showed since the last unlock; otherwise records this show and gives false. */
    fun isAlreadyShown(): Boolean = shown.getAndSet(true)

    /** The device was unlocked: the next locked period may show again. */
    fun reset() = shown.set(false)
}
