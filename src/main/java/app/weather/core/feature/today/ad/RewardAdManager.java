/*
 * A single shared instance opens reward videos for one fixed ad position. It builds an
 * AwakenAdDialog with that position and the caller's callback, attaches it to the caller's
 * FragmentManager under one tag, and shows it.
 */
package app.weather.core.feature.today.ad;

import androidx.fragment.app.FragmentManager;

import com.adkit.sdk.splash.awaken.AwakenAdDialog;

import app.ad.core.data.result.model.entity.AdResultCode;
import app.common.ad.callback.AdResultCallback;

/**
 * Shows the reward video of the mediation in a full-screen dialog; each result reaches the callback, and
 * the dialog goes when the video closes or fails.
 */
public final class RewardAdManager {
    /**
     * The only instance, since the constructor is private.
     */
    public static final RewardAdManager INSTANCE = new RewardAdManager();
    /** The reward-video position of assets/ad/positions.json. */
    public static final String POSITION = "double_mfzs";

    private RewardAdManager() {
    }

    /** type tags the request (the caller's source); the video is the one of POSITION. */
    public void showRewardAd(String type, FragmentManager fm, AdResultCallback<AdResultCode> callback) {
        // The callback's onResult is handed over as a method reference, so the dialog reports
        // straight to it.
        AwakenAdDialog.Companion.newInstance(POSITION, callback::onResult).attach(fm, "reward_ad").show();
    }
}
