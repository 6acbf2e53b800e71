/*
 * Loads full-screen video ads through the bytedance open ad SDK and shows them later, reporting
 * each stage to the AdInstance. loadVideo sizes the request from the screen and orientation,
 * stores the returned ad in videoAds by instance id, and reports load success only once the video
 * is cached. showVideo looks the ad up by the same id, attaches an interaction listener and shows
 * it; the close callback then removes it from the map. imageWidth and imageHeight are shared
 * fields refreshed on each load.
 */
package ads.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ad.model.AppHolder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ads.core.common.util.screen.ScreenInfo;
import ads.core.common.util.screen.ScreenInfoProvider;

public class TtFullScreenVideoAdapter {
    public SparseArray<TTFullScreenVideoAd> videoAds = new SparseArray<>();

    public int imageWidth;

    public int imageHeight;

    public void loadVideo(final AdInstance adParam) {
        // Refreshes the shared size fields first, because the slot below reads them as the
        // accepted image size.
        initImageSize(AppHolder.getInstance().getCurrentActivity());
        Log.i("HeadlinePlaqueVideo", "NativeInterstitial    adParam.getId:" + adParam.getId());
        // A landscape configuration selects TTAdConstant.HORIZONTAL; any other orientation value,
        // including undefined, selects VERTICAL.
        int orientation = AppHolder.getInstance().getApplication().getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                TTAdConstant.HORIZONTAL :
                TTAdConstant.VERTICAL;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adParam.getCode())
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setExpressViewAcceptedSize(500, 500)
                .setRewardAmount(3)
                .setUserID("user123")
                .setMediaExtra("media_extra")
                .setOrientation(orientation)
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AppHolder.getInstance().getApplication());
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i2, String s) {
                Log.e("HeadlinePlaqueVideo", "errorCode" + i2 + "loadVideo : onError" + s);
                // The numeric SDK error is turned into a string and reported through onLoadFail2.
                adParam.onLoadFail2(String.valueOf(i2), s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Receiving the ad object only marks data loading; the ad is kept under this
                // instance's id so showVideo can find it.
                adParam.markDataLoading();
                Log.e("HeadlinePlaqueVideo", "loadVideo : onIsReady");
                videoAds.put(adParam.getId(), ttFullScreenVideoAd);
            }

            @Override
            public void onFullScreenVideoCached() {
                // Load success is reported only here, after the video is cached, not when the ad
                // object arrives.
                adParam.onLoadSuccess();
            }
        });
    }

    /**
     * Reads width and height from the application's screen info; the activity argument is not
     * used.
     */
    public void initImageSize(Activity mContext) {
        ScreenInfo screenInfo = ScreenInfoProvider.getScreenInfo(AppHolder.getInstance().getApplication());
        imageHeight = screenInfo.getHeight();
        imageWidth = screenInfo.getWidth();
    }

    /**
     * Shows the ad stored for this id. A missing ad, container or activity is logged and reported
     * to adParam as an open failure.
     */
    public void showVideo(final AdInstance adParam, AdContainer adContainer) {
        TTFullScreenVideoAd videoAd = videoAds.get(adParam.getId());
        // Either check can set one failure message, so the failure is logged and reported once,
        // with an empty error code.
        String errorMessage = null;
        if (videoAd != null) {
            if (adContainer != null && adContainer.getActivity() != null) {
                // The listener is attached before showing so that show, click and close events
                // reach this instance.
                videoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        Log.e("HeadlinePlaqueVideo", "onAdClose");
                        // Open success is reported on close, not on show, which only marks the
                        // instance as shown. Removing the entry afterwards means the same ad
                        // cannot be shown twice.
                        adParam.onOpenSuccess();
                        adParam.finishShow();
                        videoAds.remove(adParam.getId());
                    }

                    @Override
                    public void onAdShow() {
                        adParam.markShown();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // A click on the video bar shows a short toast and counts as a click.
                        Toast.makeText(AppHolder.getInstance().getApplication(), "开始下载...", Toast.LENGTH_SHORT).show();
                        adParam.onClick();
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("HeadlinePlaqueVideo", "onSkippedVideo");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e("HeadlinePlaqueVideo", "onVideoComplete");
                    }
                });
                videoAd.showFullScreenVideoAd(adContainer.getActivity());
            } else {
                errorMessage = "adContainer is null or activity is null";
            }
        } else {
            errorMessage = "openPlaqueVideo : TTFullScreenVideoAd == null  请先加载广告";
        }
        if (errorMessage != null) {
            Log.d("HeadlinePlaqueVideo", errorMessage);
            adParam.onOpenFail("", errorMessage);
        }
    }

    public void releaseVideo(AdInstance adParam) {
    }
}
