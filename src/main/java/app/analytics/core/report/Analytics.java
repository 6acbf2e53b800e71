/*
 * Forwards each named event straight to EventStats through one shared instance, with no filtering
 * or state of its own.
 */
package app.analytics.core.report;

import app.common.lib.core.EventStats;

/** Reports an event by name; the app's one event reporter, EventStats, records it. */
public final class Analytics {
    public static final Analytics instance = new Analytics();

    public void onEvent(String name) {
        EventStats.INSTANCE.onEvent(name);
    }
}
