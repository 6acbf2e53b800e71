/*
 * Keeps one shared set of activity classes that ignore adds to. The copy-on-write set accepts adds
 * from any thread and stores a duplicate class only once.
 */
package app.kits.lifecycle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The activity classes that screen-size adaptation leaves alone. */
public final class AdStatsReporter {
    private static final AdStatsReporter INSTANCE = new AdStatsReporter();
    private final Set<Class<?>> ignored = new CopyOnWriteArraySet<>();

    public static AdStatsReporter getInstance() {
        return INSTANCE;
    }

    public void ignore(Class<?> cls) {
        ignored.add(cls);
    }

}
