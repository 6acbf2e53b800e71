// Stand-in: the vimedia tracking SDK. It keeps each event it is given, in order, instead of uploading it.
package com.vimedia.track;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrackManager {
    private static final TrackManager INSTANCE = new TrackManager();

    /** One tracked event: its id and its params. */
    public static final class Event {
        public final String id;
        public final Map<String, String> params;

        Event(String id, Map<String, String> params) {
            this.id = id;
            this.params = params;
        }
    }

    public final List<Event> events = new CopyOnWriteArrayList<>();
    public volatile boolean initialized;

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public void event(String id, HashMap<String, String> params) {
        events.add(new Event(id, params == null ? new HashMap<>() : new HashMap<>(params)));
        Log.i("TrackManager", id + " " + params);
    }

    public void applicationAttachBaseContext(Application application, Context context) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
    }

    public void activityOnPause(Activity activity) {
    }
}
