/*
 * Joins the source and the event name, so sid "9" with "show" reports "9_show".
 */
package ad.model;

import app.common.lib.core.EventStats;

/** Reports an ad event of one source to the app's analytics, as "sid_event". */
public class AdTracker {
    public void track(String sid, String eventName) {
        EventStats.INSTANCE.onEvent(sid + "_" + eventName);
    }
}
