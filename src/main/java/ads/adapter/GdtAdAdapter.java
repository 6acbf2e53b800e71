/*
 * Loads and shows banner and interstitial ads through the qq.e unified SDK and passes each SDK
 * callback on to the matching AdInstance. loadPlaque creates an interstitial and keeps it in
 * plaqueAds under the instance id until showPlaque displays it; the close callback then destroys
 * it. plaqueOpened records per id whether the open callback fired, so the close callback can
 * decide whether to report open success. loadBanner builds a banner and wraps it in a FrameLayout
 * kept in bannerContainers. destroyBanner tears it down, and the banner close callback also calls
 * it. All state lives in fields shared across instances, keyed by AdInstance id except the single
 * bannerView.
 */
package ads.adapter;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ad.model.AppHolder;

import com.qq.e.R;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import ads.core.util.view.DisplayUtil.DensityUtils;
import ads.core.util.view.DisplayUtil.ViewUtils;

public class GdtAdAdapter {

    /**
     * Holds only the most recently created banner, since each loadBanner call overwrites it, so
     * destroyBanner acts on the latest view whatever instance it is given.
     */
    public UnifiedBannerView bannerView;
    public String logTag = "GDTUnifiedAgent";
    /**
     * Interstitials keyed by AdInstance id, added after loadAD is called and removed when the ad
     * closes.
     */
    public SparseArray<UnifiedInterstitialAD> plaqueAds = new SparseArray<>();
    /**
     * Per id, false after a successful load and true once the ad opened; onADClosed reads it to
     * decide whether to report open success, then clears it.
     */
    public SparseArray<Boolean> plaqueOpened = new SparseArray<>();
    /**
     * Set true at the start of loadBanner and false by destroyBanner; loadBanner attaches the
     * wrapper container only while it is true.
     */
    public boolean bannerActive = true;
    /**
     * Wrapper layouts per AdInstance id, so destroyBanner can detach the container that belongs to
     * the given instance.
     */
    public SparseArray<FrameLayout> bannerContainers = new SparseArray<>();

    /**
     * Applies muted autoplay, no detail page, cover image and progress bar options and a maximum
     * video duration of 10 to the interstitial, and attaches a media listener that only logs.
     * loadPlaque calls it before loadAD so the options apply to that request.
     */
    public final void configureVideo(UnifiedInterstitialAD unifiedInterstitialAD) {
        Log.i(logTag, "Plaque type is video");
        VideoOption.Builder videoBuild = new VideoOption.Builder();
        videoBuild.setAutoPlayMuted(true);  // 设置视频是否自动静音
        videoBuild.setAutoPlayPolicy(1);
        videoBuild.setEnableDetailPage(false);
        videoBuild.setNeedCoverImage(true);
        videoBuild.setNeedProgressBar(true);
        unifiedInterstitialAD.setVideoOption(videoBuild.build());
        unifiedInterstitialAD.setVideoPlayPolicy(1);
        unifiedInterstitialAD.setMaxVideoDuration(10);
        unifiedInterstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
            public void onVideoComplete() {
                Log.i(logTag, "Plaque video complete");
            }

            public void onVideoError(AdError error) {
                Log.i(logTag, "Plaque video Error,errorCode=" + error.getErrorCode() + ",Msg=" + error.getErrorMsg());
            }

            public void onVideoInit() {
                Log.i(logTag, "Plaque video init");
            }

            public void onVideoLoading() {
                Log.i(logTag, "Plaque video loading");
            }

            public void onVideoPageClose() {
                Log.i(logTag, "Plaque video page close");
            }

            public void onVideoPageOpen() {
                Log.i(logTag, "Plaque video page open");
            }

            public void onVideoPause() {
                Log.i(logTag, "Plaque video pause");
            }

            public void onVideoReady(long videoDuration) {
                Log.i(logTag, "Plaque video ready,duration-" + videoDuration);
            }

            public void onVideoStart() {
                Log.i(logTag, "Plaque video start");
            }
        });
    }

    public void showPlaque(AdInstance adParam, AdContainer adContainer) {
        // Only an ad stored by loadPlaque under the same id can be shown; without an earlier load
        // the lookup returns null and the failure branch runs.
        UnifiedInterstitialAD unifiedInterstitialAD = plaqueAds.get(adParam.getId());
        if (unifiedInterstitialAD != null && adContainer != null && adContainer.getActivity() != null) {
            unifiedInterstitialAD.show(adContainer.getActivity());  // 弹出插屏广告
        } else {
            // Reported with an empty error code because there is no SDK error to pass on here.
            adParam.onOpenFail("", "unifiedInterstitialAD is null or container|container's activity is null");
        }
    }

    public void clearBanner(AdInstance adInstance) {
    }

    /**
     * Order: mark inactive, detach and forget this instance's container, destroy the shared banner
     * view, then tell the instance its show is finished.
     */
    public void destroyBanner(AdInstance adInstance) {
        bannerActive = false;
        ViewUtils.removeView(bannerContainers.get(adInstance.getId()));
        bannerContainers.remove(adInstance.getId());
        if (bannerView != null) {
            bannerView.destroy();
        }
        adInstance.finishShow();
    }

    /**
     * Only reports load success to the instance; no stored ad is touched.
     */
    public void finishPlaque(AdInstance adInstance) {
        adInstance.onLoadSuccess();
    }

    public void loadBanner(AdInstance adInstance, AdContainer adContainer) {
        bannerActive = true;
        // A container with an activity is required; otherwise an open failure is reported and no
        // banner is created.
        if (adContainer != null && adContainer.getActivity() != null) {
            bannerView = new UnifiedBannerView(adContainer.getActivity(), adInstance.getCode(), new UnifiedBannerADListener() {
                @Override
                public void onADClicked() {//点击回调
                    Log.d(logTag, "unified banner clicked");
                    adInstance.onClick();
                }

                @Override
                public void onADCloseOverlay() {
                }

                @Override
                public void onADClosed() {//广告关闭回调
                    Log.d(logTag, "unified banner close");
                    // Closing the banner tears it down through the same path as a direct
                    // destroyBanner call.
                    destroyBanner(adInstance);
                }

                @Override
                public void onADExposure() {//广告显示回调
                    Log.d(logTag, "unified banner show");
                    // Exposure counts as a successful open, so both the shown mark and
                    // onOpenSuccess come from this one callback.
                    adInstance.markShown();
                    adInstance.onOpenSuccess();
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADOpenOverlay() {
                }

                @Override
                public void onADReceive() {//加载广告成功回调
                    Log.d(logTag, "unified banner load success");
                    // Receiving data only marks the instance as loading data; open success waits
                    // for exposure.
                    adInstance.markDataLoading();
                }

                @Override
                public void onNoAD(AdError adError) {//加载广告失败回调
                    Log.d(logTag, "unified banner load fail,errorCode=" + adError.getErrorCode() + ",errorMsg=" + adError.getErrorMsg());
                    // A banner load failure is reported as an open failure, with the numeric SDK
                    // code turned into a string.
                    adInstance.onOpenFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            });
            bannerView.loadAD();
            if (bannerActive) {
                // The banner goes inside its own FrameLayout with a fixed id. That wrapper is
                // added to the container under the "banner" key and recorded for later removal.
                FrameLayout bannerFl = new FrameLayout(adContainer.getActivity());
                bannerFl.setId(R.id.dn_id_banner);
                bannerFl.addView(bannerView, createBannerParams(adContainer.getActivity()));
                FrameLayout.LayoutParams paramsTp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(AppHolder.getInstance().getApplication(), 50.0F));
                paramsTp.gravity = Gravity.BOTTOM | Gravity.CENTER;
                adContainer.addAdView(bannerFl, "banner");
                bannerContainers.put(adInstance.getId(), bannerFl);
            }
        } else {
            adInstance.onOpenFail("", "container or container's activity is null");
            Log.i(logTag, "container or container's activity is null");
        }
    }

    /**
     * Sizes the banner to the full display width and a height of that width divided by 6.4,
     * centred; for example, a 1080 px wide display gives 1080 / 6.4 = 168.75, rounded to 169 px.
     */
    public final FrameLayout.LayoutParams createBannerParams(Activity activity) {
        Point outSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        int adWidth = outSize.x;
        int adHeight = Math.round(adWidth / 6.4f);

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(adWidth, adHeight);
        params.gravity = Gravity.CENTER;

        return params;
    }

    public void loadPlaque(final AdInstance adInstance) {
        Log.d(logTag, "code = " + adInstance.getCode());
        // The interstitial is bound to the app's current activity at load time, not to the
        // container activity later passed to showPlaque.
        UnifiedInterstitialAD unifiedInterstitialAD = new UnifiedInterstitialAD(AppHolder.getInstance().getCurrentActivity(), adInstance.getCode(), new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {//广告被点击
                Log.d(logTag, "unified plaque clicked,id=" + adInstance.getId());
                adInstance.onClick();
            }

            @Override
            public void onADClosed() {//广告关闭
                Log.d(logTag, "unified plaque closed");
                // A missing entry counts as not opened; only a true entry leads to onOpenSuccess,
                // and the entry is cleared so a repeated close does not report again.
                if (plaqueOpened.get(adInstance.getId()) != null && plaqueOpened.get(adInstance.getId())) {
                    plaqueOpened.remove(adInstance.getId());
                    adInstance.onOpenSuccess();
                }
                // finishShow runs on every close, whether or not an open was recorded.
                adInstance.finishShow();
                // The ad is dropped from the map before it is closed and destroyed, so a later
                // showPlaque for this id fails until loadPlaque runs again.
                UnifiedInterstitialAD unifiedInterstitialAd = plaqueAds.get(adInstance.getId());
                plaqueAds.remove(adInstance.getId());
                if (unifiedInterstitialAd != null) {
                    Log.d(logTag, "unified plaque destroy");
                    unifiedInterstitialAd.close();
                    unifiedInterstitialAd.destroy();
                }
            }

            @Override
            public void onADExposure() {//广告曝光
                Log.d(logTag, "unified plaque onADExposure,id=" + adInstance.getId());
                adInstance.markShown();
            }

            @Override
            public void onADLeftApplication() {//广告离开应用
            }

            @Override
            public void onADOpened() {//广告打开
                Log.d(logTag, "unified plaque opened,id=" + adInstance.getId());
                plaqueOpened.put(adInstance.getId(), true);
            }

            @Override
            public void onADReceive() {//广告加载成功
                Log.d(logTag, "unified plaque load success,id=" + adInstance.getId());
                adInstance.onLoadSuccess();
                // Resets the opened flag for this id, so a close that arrives before onADOpened
                // reports no open success.
                plaqueOpened.put(adInstance.getId(), false);
            }

            @Override
            public void onNoAD(AdError adError) {//广告加载失败
                Log.d(logTag, "unified plaque load fail,errorCode=" + adError.getErrorCode() + ",errorMsg=" + adError.getErrorMsg());
                // Load failures go to onLoadFail2 with the SDK error code as a string.
                adInstance.onLoadFail2(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
            }

            @Override
            public void onRenderFail() {//广告渲染失败
            }

            @Override
            public void onRenderSuccess() {//广告渲染成功
            }

            @Override
            public void onVideoCached() {//视频加载成功
                Log.d(logTag, "unified plaque video cached");
            }
        });
        configureVideo(unifiedInterstitialAD);
        unifiedInterstitialAD.loadAD();
        // The ad is stored after loadAD is called, keyed by instance id; a later load for the same
        // id replaces the map entry.
        plaqueAds.put(adInstance.getId(), unifiedInterstitialAD);
    }
}
