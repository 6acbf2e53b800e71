/*
 * Gives one shared atomic slot. Callers get the reference itself and set or read the picked item
 * on it; it is null while nothing is picked.
 */
package com.app.lock.screen.main.news

import com.app.lock.core.config.model.LockConfig
import java.util.concurrent.atomic.AtomicReference

/** The lock type picked for the screen now showing. */
object LockTypeHolder {
    private val current = AtomicReference<LockConfig.Item?>(null)

    fun current(): AtomicReference<LockConfig.Item?> = current
}
