/*
 * Walks a task list recursively: each step runs the task at its index, then builds the next step
 * at index + 1 and runs it.
 */
package app.cleanup.core.scan.task.chain

import app.cleanup.core.model.CleanupConfig
import app.cleanup.core.scan.task.CleanupTask

/** Runs the cleanup tasks from [index] on, in order, each with the run's config. */
class TaskChain(private val tasks: List<Any>, private val index: Int = 0, private val config: CleanupConfig) {
    fun run(config: CleanupConfig = this.config) {
        if (index >= tasks.size) return
        (tasks[index] as CleanupTask).run(config)
        // The received config is passed on, so a config given to run replaces the constructor's
        // for every later task.
        TaskChain(tasks, index + 1, config).run(config)
    }
}
