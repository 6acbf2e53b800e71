package app.lifecycle;

import java.util.concurrent.Executor;

import scenes.core.task.scheduler.TaskScheduler;

/** Executor that hands each task to a {@link TaskScheduler}. */
public final class SchedulerExecutor implements Executor {
    public final TaskScheduler scheduler;

    public SchedulerExecutor(final TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void execute(final Runnable command) {
        // Runs nothing itself. Each command goes to scheduler.post, which decides the thread and
        // the order.
        scheduler.post(command);
    }
}
