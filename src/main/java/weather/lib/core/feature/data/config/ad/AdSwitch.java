/*
 * Only a null position switches ads off. Any position object, whatever it contains, leaves them
 * on.
 */
package weather.lib.core.feature.data.config.ad;

import app.config.launch.model.LaunchConfig;
import app.weather.core.feature.today.ad.RewardAdManager;

/** Ads are off when the reward-video position is not configured. */
public final class AdSwitch {
    private AdSwitch() {
    }

    public static boolean isOff() {
        return LaunchConfig.getInstance().getPosition(RewardAdManager.POSITION) == null;
    }
}
