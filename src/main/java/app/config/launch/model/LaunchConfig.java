/*
 * Loads one JSON object of ad positions on first use and answers lookups by position id from it.
 * getPosition and getTimeout read the same cached object, and releaseAd hands the position id to
 * AdManager.
 */
package app.config.launch.model;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import app.base.AppContextHolder;
import app.ad.feature.impl.core.manager.AdManager;
import sdk.wrapper.core.util.common.AssetUtil;

/**
 * The launch's ad config: which agent, type and code serve each ad position (asset ad/positions.json, read
 * once), and the open timeout of a position (ms; 0: none).
 */
public final class LaunchConfig {
    private static final LaunchConfig INSTANCE = new LaunchConfig();
    /**
     * Null until the first read; only the synchronized positions() touches it.
     */
    private JSONObject positions;

    public static LaunchConfig getInstance() {
        return INSTANCE;
    }

    private synchronized JSONObject positions() {
        if (positions == null) {
            try {
                positions = new JSONObject(AssetUtil.readAsset("ad/positions.json", AppContextHolder.INSTANCE.getContext()));
            } catch (Exception e) {
                positions = new JSONObject();
            }
        }
        return positions;
    }

    /** The mediation params of a position (its name as positionName); null for a position not configured. */
    public HashMap<String, String> getPosition(String adId) {
        JSONObject position = positions().optJSONObject(adId);
        if (position == null) {
            return null;
        }
        HashMap<String, String> params = new HashMap<>();
        for (Iterator<String> it = position.keys(); it.hasNext(); ) {
            String key = it.next();
            // optString turns numbers and booleans into text, so a timeout of 3000 becomes "3000".
            params.put(key, position.optString(key));
        }
        // Set last, so it overrides any positionName key in the JSON.
        params.put("positionName", adId);
        return params;
    }

    public long getTimeout(String adId) {
        JSONObject position = positions().optJSONObject(adId);
        // A missing or non-numeric timeout falls back to 0.
        return position == null ? 0 : position.optLong("timeout", 0);
    }

    /** The show of a position ended: its ad is let go. */
    public void releaseAd(String adId, String reason) {
        AdManager.HOLDER.getInstance().release(adId);
    }
}
