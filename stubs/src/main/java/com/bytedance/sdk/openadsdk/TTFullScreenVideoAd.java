// Stand-in: a TT full-screen video, played full screen on the activity (see Creative.play).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final Creative creative;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(Creative creative) {
        this.creative = creative;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * No video plays: a still picture stays up for Creative.PLAY_MS and then counts as complete,
     * where the SDK plays the ad's real video.
     */
    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener l = listener;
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
