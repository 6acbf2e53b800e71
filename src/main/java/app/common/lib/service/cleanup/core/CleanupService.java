/*
 * Singleton relay: listeners register once, and every trigger calls each of them on the calling
 * thread, in the order they were added.
 */
package app.common.lib.service.cleanup.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Starts a cleanup run for a source (2: the cleanup tab); the cleanup engine listens for the runs. */
public final class CleanupService {
    public interface Listener {
        void onTrigger(int source);
    }

    private static final CleanupService INSTANCE = new CleanupService();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static CleanupService getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void trigger(int source) {
        // Iteration runs over a snapshot, so a listener added during a trigger is first called on
        // the next trigger.
        for (Listener listener : listeners) {
            listener.onTrigger(source);
        }
    }
}
