/*
 * Gives each started lock screen a rising id and keeps that id in a concurrent set until
 * releaseTask removes it. hasTask() stays true while any id is still open.
 */
package com.app.lock.screen.main.task

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** The lock screens started and not yet gone, by task id: the session starts no second one meanwhile. */
object LockTaskManager {
    private val ids = AtomicInteger()
    private val open = ConcurrentHashMap.newKeySet<Int>()

    fun newTask(): Int = ids.incrementAndGet().also { open.add(it) }

    fun hasTask(): Boolean = open.isNotEmpty()

    fun releaseTask(taskId: Int) {
        open.remove(taskId)
    }
}
