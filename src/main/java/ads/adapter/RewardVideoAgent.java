/*
 * When a rewarded video closes, decides from a reward flag kept for each code whether the show
 * counts as a success, then closes the ad position and finishes the instance.
 */
package ads.adapter;

import com.vimedia.ad.common.ADManager;

import java.util.HashMap;

import ad.model.AdInstance;
import sdk.ads.common.util.log.AdLogger;

public class RewardVideoAgent {
    public String tag = "GDTRewardVideoAgent";
    /**
     * Reward flag for each ad code; a code with no entry counts as not rewarded.
     */
    public HashMap<String, RewardStatus> rewardStates = new HashMap<>();

    public void handleClosed(AdInstance instance) {
        if (null != instance) {
            RewardStatus status = rewardStates.get(instance.getCode());
            if (status != null && status.rewarded) {
                instance.onOpenSuccess();
            } else {
                instance.onOpenFail("", "Video is not complete or reward");
            }
            AdLogger.log(tag, "Video onAdClosed:" + instance.getCode());
            // Success or failure is reported first, then the position is closed and finishShow
            // ends the instance's show.
            ADManager.getInstance().closeAD(instance.getPositionName());
            instance.finishShow();
        }
    }

    public static class RewardStatus {
        public boolean rewarded;
    }
}
