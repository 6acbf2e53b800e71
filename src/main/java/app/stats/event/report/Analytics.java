/*
 * Java callers reach onEvent through the static Companion field, which forwards the name unchanged
 * to EventStats.
 */
package app.stats.event.report;

import app.common.lib.core.EventStats;

/** Reports an event by name; the app's one event reporter, EventStats, records it. */
public final class Analytics {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void onEvent(String name) {
            EventStats.INSTANCE.onEvent(name);
        }
    }
}
