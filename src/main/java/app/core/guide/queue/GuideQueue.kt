/*
 * Each submit queues its task and posts a drain to the main thread. The drain polls tasks until
 * the queue is empty, then marks that submit's record as finished.
 */
package app.core.guide.queue

import android.os.Handler
import android.os.Looper
import app.core.guide.task.GuideTask
import app.online.persistence.VLogHelper
import java.util.PriorityQueue

/** Runs the guides on the main thread one after another, the highest priority first; the reporter's record stays pending meanwhile. */
class GuideQueue private constructor() {
    private val tasks = PriorityQueue<GuideTask>(compareByDescending { it.priority })
    private val handler = Handler(Looper.getMainLooper())

    fun submit(task: GuideTask) {
        val record = VLogHelper.Record()
        VLogHelper.currentReporter()?.current = record
        synchronized(tasks) { tasks.add(task) }
        handler.post {
            while (true) {
                // A drain takes every task queued by then, so later drains from the same batch
                // find nothing and only finish their records; tasks with equal priority run in no
                // fixed order.
                val next = synchronized(tasks) { tasks.poll() } ?: break
                next.run()
            }
            record.isFinished = true
        }
    }

    companion object {
        private val INSTANCE = GuideQueue()

        @JvmStatic
        fun instance(): GuideQueue = INSTANCE
    }
}
