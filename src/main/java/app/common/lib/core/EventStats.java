/*
 * Keeps an in-memory event log: every onEvent appends the name to reported and writes it to Logcat
 * under the tag event.
 */
package app.common.lib.core;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Reports named events: each is logged and kept, in order, for the analytics upload. */
public final class EventStats {
    public static final EventStats INSTANCE = new EventStats();

    public final List<String> reported = new CopyOnWriteArrayList<>();

    public void onEvent(String name) {
        reported.add(name);
        Log.i("event", name);
    }
}
