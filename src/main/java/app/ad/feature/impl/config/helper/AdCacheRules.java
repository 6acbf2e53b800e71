/*
 * Decides per position whether its ad may be cached, by looking up the position's launch config
 * and the mediation route for its agent and type.
 */
package app.ad.feature.impl.config.helper;

import com.vimedia.ad.common.ADManager;

import java.util.HashMap;

import app.ad.base.common.model.entity.ad.AdData;
import app.config.launch.model.LaunchConfig;

/** Which positions keep a loaded ad for their show: those whose agent loads before it opens. */
public final class AdCacheRules {
    private AdCacheRules() {
    }

    /**
     * Returns false when the position has no config, when no route matches its agent and type, or
     * when the route has no load step.
     */
    public static boolean isCacheable(AdData data) {
        HashMap<String, String> position = LaunchConfig.getInstance().getPosition(data.getKey());
        if (position == null) {
            return false;
        }
        ADManager.Route route = ADManager.findRoute(position.get("agent"), position.get("type"));
        return route != null && route.load != null;
    }
}
