/*
 * Drains the shared queue on the calling thread until it is empty, running tasks in the order they
 * were queued.
 */
package app.online.persistence;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Runs, on each call, the tasks that wait in the shared pending queue. */
public final class TaskRunner {
    public static final Queue<Runnable> PENDING = new ConcurrentLinkedQueue<>();

    public void run() {
        Runnable task;
        // Tasks added while the loop runs are also run in the same call.
        while ((task = PENDING.poll()) != null) {
            task.run();
        }
    }
}
