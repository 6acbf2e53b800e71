package com.stat.sdk.core;

import android.util.Log;

import java.util.Map;

import app.common.lib.core.EventStats;

/** Reports an event by name, with or without extras; the app's one event reporter, EventStats, records it. */
public final class Analytics {
    private Analytics() {
    }

    public static void event(String name) {
        EventStats.INSTANCE.onEvent(name);
    }

    public static void eventWithExtras(String name, Map<String, String> extras) {
        Log.i("event", name + " " + extras);
        EventStats.INSTANCE.onEvent(name);
    }
}
