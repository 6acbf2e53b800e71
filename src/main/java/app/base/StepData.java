/*
 * enqueue appends a task and posts a drain; post runs its task when the main thread reaches it if
 * the owner is resumed, else appends it; resume runs queued tasks in order until the queue is
 * empty or the owner leaves RESUMED. Each ON_RESUME drains again, and tasks arriving after
 * ON_DESTROY are kept but never run.
 */
package app.base;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayDeque;

/**
 * A task queue bound to a lifecycle owner: its tasks run on the main thread, in order, while the
 * owner is resumed, and wait for the next resume otherwise. A destroyed owner drops them.
 */
public class StepData implements DefaultLifecycleObserver {
    private final LifecycleOwner owner;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public StepData(LifecycleOwner owner) {
        this.owner = owner;
        // LifecycleRegistry accepts observers only on the main thread, hence the post; a newly
        // added observer is brought up to the current state, so an already resumed owner gets
        // onResume at once.
        main.post(() -> owner.getLifecycle().addObserver(this));
    }

    public void enqueue(Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
        }
        post(this::resume);
    }

    /** Runs the task on the main thread once the owner is resumed. */
    public void post(Runnable task) {
        main.post(() -> {
            if (isResumed()) {
                task.run();
            } else {
                synchronized (tasks) {
                    tasks.add(task);
                }
            }
        });
    }

    public void resume() {
        while (isResumed()) {
            Runnable next;
            synchronized (tasks) {
                // The lock covers only the poll, so a running task can enqueue more work without
                // blocking, and that work runs in the same drain.
                next = tasks.poll();
            }
            if (next == null) {
                return;
            }
            next.run();
        }
    }

    private boolean isResumed() {
        // Off the main thread this is always false, so resume called from a worker thread runs
        // nothing.
        return Looper.myLooper() == Looper.getMainLooper()
                && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner source) {
        resume();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner source) {
        synchronized (tasks) {
            tasks.clear();
        }
    }
}
