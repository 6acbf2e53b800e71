/*
 * Each instance posts onto a Handler bound to the main looper, so tasks run on the main thread in
 * the order they were posted.
 */
package scenes.core.task.scheduler;

import android.os.Handler;
import android.os.Looper;

/** Posts tasks to run in order on one looper (the main one). */
public class TaskScheduler {
    private final Handler handler;

    public TaskScheduler() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
