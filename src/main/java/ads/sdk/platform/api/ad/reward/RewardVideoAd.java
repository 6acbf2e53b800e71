/*
 * Runs a reward video in two steps. setLoadListener loads one ad and reports onAdLoaded only once
 * its video has loaded, not when the ad data arrives. setEventListener then builds a full-screen
 * black root holding the media view and a close button. It hands the root to AdLauncher.launch and
 * starts PlaqueAdActivity.
 */
package ads.sdk.platform.api.ad.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import app.ad.sdk.core.AdLauncher;
import app.ad.sdk.core.AdResources;
import app.nativead.AdLoader;
import app.nativead.NativeAd;
import host.plaque.view.PlaqueAdActivity;

/**
 * A self-served reward video: loaded when its video material is ready, shown full screen in the ad
 * activity, with a close button that may be used at any time.
 */
public class RewardVideoAd {

    public interface RewardVideoLoadListener {
        void onAdError(String errorMsg);

        void onAdLoaded();
    }

    public interface RewardVideoEventListener {
        void onAdShow();

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onAdClicked();

        void onAdClose();
    }

    private final Context context;
    private final String code;
    /**
     * Null until a load succeeds. setEventListener uses it unchecked, so it must be called only
     * after onAdLoaded.
     */
    private NativeAd material;
    /**
     * Read by the video callbacks installed during the load. While it is null, as before showing
     * and after closing, those events are dropped.
     */
    private RewardVideoEventListener events;

    public RewardVideoAd(Context context, String code) {
        this.context = context;
        this.code = code;
    }

    /** Loads the material and its video, and tells the listener. */
    public void setLoadListener(final RewardVideoLoadListener listener) {
        new AdLoader(context, code).loadAds(1, new AdLoader.LoadCallback() {
            @Override
            public void onLoad(List<NativeAd> ads) {
                material = ads.get(0);
                // An ad without a video URL fails the load at once, and no video callbacks are
                // installed for it.
                if (material.getVideoUrl() == null) {
                    listener.onAdError("no video");
                    return;
                }
                material.setAdStateListener(new AdLoader.VideoListener() {
                    @Override
                    public void onVideoPlayStart() {
                        if (events != null) {
                            events.onVideoStart();
                        }
                    }

                    @Override
                    public void onVideoPlayFinish() {
                        if (events != null) {
                            events.onVideoComplete();
                        }
                    }

                    // Play errors are not passed on to either listener.
                    @Override
                    public void onVideoPlayError(String error) {
                    }

                    // Load success is reported from here, so the ad counts as loaded only when its
                    // video is ready.
                    @Override
                    public void onVideoLoaded() {
                        listener.onAdLoaded();
                    }

                    @Override
                    public void onVideoLoadFailed(String error) {
                        listener.onAdError(error);
                    }

                    @Override
                    public void onVideoPause() {
                        if (events != null) {
                            events.onVideoPause();
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                listener.onAdError(error);
            }
        });
    }

    /** Shows the loaded video in the ad activity and tells the listener what happens. */
    public void setEventListener(final RewardVideoEventListener listener) {
        events = listener;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        root.addView(material.getMediaView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView close = new ImageView(context);
        close.setImageResource(AdResources.vigame_video_close);
        int size = (int) AdLauncher.toPx(context, 28);
        root.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        close.setOnClickListener(v -> {
            // Cleared first, so video events that arrive while closing no longer reach the
            // listener.
            events = null;
            AdLauncher.close(context);
            material.release();
            listener.onAdClose();
        });
        material.bindView(root, new AdLoader.InteractionListener() {
            @Override
            public void onShow() {
                listener.onAdShow();
            }

            @Override
            public void onClick() {
                listener.onAdClicked();
            }
        });
        AdLauncher.launch(root);
        Intent intent = new Intent(context, PlaqueAdActivity.class);
        // Starting an activity from a non-activity context needs a new task, so an application
        // context gets FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
