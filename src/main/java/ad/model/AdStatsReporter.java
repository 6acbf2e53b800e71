/*
 * A single shared reporter that sends ad events through TrackManager. Show and first-click events
 * carry the ad type; click events carry params the caller builds.
 */
package ad.model;

import com.vimedia.track.TrackManager;

import java.util.HashMap;

/** Sends ad show and click statistics to the tracking SDK. */
public class AdStatsReporter {
    private static final AdStatsReporter INSTANCE = new AdStatsReporter();

    public static AdStatsReporter getInstance() {
        return INSTANCE;
    }

    public void reportShow(String type) {
        TrackManager.getInstance().event("ad_show", typeParam(type));
    }

    public void reportClick(HashMap<String, String> params) {
        TrackManager.getInstance().event("ad_click", params);
    }

    public void reportFirstClick(String type) {
        TrackManager.getInstance().event("ad_first_click", typeParam(type));
    }

    /**
     * A fresh map is made per call, so no map is ever shared between two events.
     */
    private static HashMap<String, String> typeParam(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        return map;
    }
}
