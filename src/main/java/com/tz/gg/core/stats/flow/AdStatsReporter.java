/*
 * Keeps the map it was given and returns that same reference, so later changes to the map show
 * through.
 */
package com.tz.gg.core.stats.flow;

import java.util.Map;

/** The parameters of the flow an ad page was opened from, sent with the page's event. */
public class AdStatsReporter {
    private final Map<String, Object> params;

    public AdStatsReporter(Map<String, Object> params) {
        this.params = params;
    }

    public Map<String, Object> params() {
        return params;
    }
}
