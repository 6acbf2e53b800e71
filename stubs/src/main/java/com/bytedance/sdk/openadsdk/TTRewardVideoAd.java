// Stand-in: a TT reward video, played full screen on the activity (see Creative.play). A video that plays to
// its end is complete and its reward verified with the request's reward name and amount.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    public static final int INTERACTION_TYPE_BROWSER = 2;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    private final Creative creative;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTRewardVideoAd(Creative creative) {
        this.creative = creative;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is only stored: nothing downloads, so none of its callbacks fire as the SDK's
     * would.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * Always the browser type, whatever the ad; the SDK reports each ad's own interaction type.
     */
    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        creative.play(activity, new Creative.Playback() {
            @Override
            public void onShow() {
                l.onAdShow();
            }

            @Override
            public void onBarClick() {
                l.onAdVideoBarClick();
            }

            @Override
            public void onComplete() {
                l.onVideoComplete();
                l.onRewardVerify(true, creative.slot.getRewardAmount(), creative.slot.getRewardName(), 0, "");
            }

            @Override
            public void onSkip() {
                l.onSkippedVideo();
            }

            @Override
            public void onClose() {
                l.onAdClose();
            }
        });
    }
}
