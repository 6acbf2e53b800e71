/*
 * Sends one event to the TrackManager singleton, named by the public EVENT constant. The caller's
 * params map is passed through unchanged, with no check or copy made here.
 */
package ads.core.util.stats.reward;

import com.vimedia.track.TrackManager;

import java.util.HashMap;

/** Tells the tracking SDK that a reward video was shown, with the params of its ad instance. */
public final class RewardTracker {
    public static final String EVENT = "ad_reward_show";

    private RewardTracker() {
    }

    public static void trackReward(HashMap<String, String> params) {
        TrackManager.getInstance().event(EVENT, params);
    }
}
