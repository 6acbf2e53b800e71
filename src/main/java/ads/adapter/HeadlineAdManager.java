/*
 * Loads and shows splash, interstitial, banner, native message ("msg") and reward video ads
 * through the ad SDK, and reports each stage to an AdInstance (loading, load success or failure,
 * shown, click, open success or failure, finish). Each loaded ad or rendered view is kept in a
 * SparseArray keyed by the AdInstance id. A load method or its callbacks put the entry, the
 * matching open or show method reads it, and a close method or close callback removes it.
 * Interstitials are loaded through InteractionAdLoader, whose PlaqueAdListener fills
 * interstitialAds and expressAdShown here. Banners are both requested and rendered inside
 * openBanner. The screen size, message size and reward flag fields are shared by every AdInstance
 * handled by one manager.
 */
package ads.adapter;

import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.vimedia.core.kinetic.common.param.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ad.model.AppHolder;
import ads.core.resource.values.AppResources;
import ads.core.util.view.DisplayUtil;
import ads.core.common.util.screen.ScreenInfo;
import ads.core.common.util.screen.ScreenInfoProvider;
import ads.core.util.stats.reward.RewardTracker;

public class HeadlineAdManager {

    /**
     * Screen size in pixels, written by initScreenSize. They stay 0 until a load method has called
     * it, and openMsg reads screenWidth without refreshing it.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Counts loadRewardVideo calls, including the delayed retry. Only the value 1 takes the delay
     * branch, so the retry (count 2) and every later call request an ad at once.
     */
    public int openCount = 0;
    /**
     * Loaded splash ads waiting for showSplash, put by loadSplash once the SDK delivers a non-null
     * ad.
     */
    public SparseArray<TTSplashAd> splashAds = new SparseArray<>();
    /**
     * Rendered interstitials, put by PlaqueAdListener on render success and removed by
     * closeInterstitial.
     */
    public SparseArray<TTNativeExpressAd> interstitialAds = new SparseArray<>();
    /**
     * Per-id flag, false after an interstitial renders and true once it is shown; on dismiss,
     * PlaqueAdListener chooses open success or failure from it.
     */
    public SparseArray<Boolean> expressAdShown = new SparseArray<>();
    /**
     * Attached banner views, kept so closeBanner can detach them.
     */
    public SparseArray<View> bannerViews = new SparseArray<>();
    /**
     * Rendered message views from loadMsg, waiting to be attached by openMsg.
     */
    public SparseArray<View> msgViews = new SparseArray<>();
    /**
     * Pixel height of the most recently rendered message ad, -1 before any render. A single value
     * serves every id, so the last render wins; openMsg caps the layout height with it.
     */
    public int maxHeight = -1;
    /**
     * Message ads stored after render() is called, used by openMsg to register the dislike
     * callback, and dropped when rendering fails.
     */
    public SparseArray<TTNativeExpressAd> msgExpressAds = new SparseArray<>();
    /**
     * Pixel width and height of the message layout, -1 until openMsg reads non-empty params.
     * loadMsg reuses msgWidth for later requests that carry no size params.
     */
    public int msgWidth = -1;
    public int msgHeight = -1;
    /**
     * Set to false after the first message layout with a view is attached, so the close and logo
     * icons appear only on that first layout.
     */
    public boolean showCloseButton = true;
    /**
     * Attached message layouts, kept so closeMsg can detach them.
     */
    public SparseArray<RelativeLayout> msgLayouts = new SparseArray<>();
    /**
     * Reward state shared by all reward ads. It is set by video completion or by the verify
     * result, and reset only when a rewarded close is reported.
     */
    public boolean rewardVerified = false;
    public SparseArray<TTRewardVideoAd> rewardVideoAds = new SparseArray<>();

	public void showSplash(AdInstance adInstance, AdContainer adContainer) {
        if (adContainer == null || adContainer.getActivity() == null) {
            Log.i("HeadlineExpress", "Splash open failed,adContainer is null");
            adInstance.onOpenFail("", "adContainer is null");
            return;
        }
        // A stored splash is handed to HeadlineSplashManager and then removed, so each loaded
        // splash is shown at most once. With no stored splash, the method returns without
        // reporting anything to adInstance.
        TTSplashAd ttSplashAd = splashAds.get(adInstance.getId());
        if (ttSplashAd != null) {
            HeadlineSplashManager.getInstance().showSplash(adContainer, ttSplashAd, adInstance);
            splashAds.remove(adInstance.getId());
        }
	}

    /**
     * Called on dislike and from PlaqueAdListener.onAdDismiss. After removal, openIntersitial
     * reports "expressAd is null" until the ad is loaded and rendered again.
     */
    public void closeInterstitial(AdInstance adInstance) {
        interstitialAds.remove(adInstance.getId());
        adInstance.finishShow();
    }

    public void openIntersitial(final AdInstance adInstance, AdContainer adContainer) {
        Log.i("HeadlineExpress", "openIntersitial --- ");
        // The ad is present only after loadInterstitial finished and PlaqueAdListener saw a
        // successful render.
        TTNativeExpressAd ttNativeExpressAd = interstitialAds.get(adInstance.getId());

        if (ttNativeExpressAd == null) {
            adInstance.onOpenFail("", "expressAd is null");
            return;
        }

        if (adContainer == null || adContainer.getActivity() == null) {
            adInstance.onOpenFail("", "container is null or activity is null");
            return;
        }
        // Open success or failure is not reported here; PlaqueAdListener reports it when the ad is
        // dismissed, based on expressAdShown.
        ttNativeExpressAd.showInteractionExpressAd(adContainer.getActivity());
        ttNativeExpressAd.setDislikeCallback(adContainer.getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason removes the stored ad and ends the show.
                closeInterstitial(adInstance);
            }

            @Override
            public void onCancel() {
            }


            @Override
            public void onShow() {
                adInstance.markShown();
            }
        });
    }


    /**
     * Unlike the other formats, banners are requested, rendered and attached in one call; nothing
     * is stored beforehand.
     */
    public void openBanner(final AdInstance adInstance, AdContainer adContainer) {
        Log.i("HeadlineExpress", "openBanner --- " + adInstance.getCode());

        if (adContainer == null || adContainer.getActivity() == null) {
            Log.i("HeadlineExpress", "Banner open failed,adContainer is null");
            adInstance.onOpenFail("", "adContainer is null");
            return;
        }
        // Screen width in pixels is converted to dp with rounding. For example, 1080 px at density
        // 3.0 gives 1080 / 3 + 0.5 = 360.5, cast to 360 dp, so the request asks for a 360 × 50 dp
        // express view.
        int screenWidth = AppHolder.getInstance().getApplication().getResources().getDisplayMetrics().widthPixels;
        float scale = AppHolder.getInstance().getApplication().getResources().getDisplayMetrics().density;
        int screenWidthDp = (int) (screenWidth / scale + 0.5);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adInstance.getCode()).setSupportDeepLink(true)
                .setAdCount(1).setExpressViewAcceptedSize(screenWidthDp, 50).setImageAcceptedSize(640, 100).build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AppHolder.getInstance().getApplication());
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("HeadlineExpress", "loadBannerExpressAd --- onError  code = " + code + "   message = " + message);
                adInstance.onOpenFail(String.valueOf(code), message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.i("HeadlineExpress", "loadBannerExpressAd --- oonNativeExpressAdLoad ");
                if (list == null || list.size() == 0) {
                    adInstance.onOpenFail("", "Data list is null");
                } else {
                    // The ad is dropped if the current activity changed while the request was in
                    // flight, so it is not attached to a screen other than the one that asked.
                    if (AppHolder.getInstance().isActivityChanged()) {
                        adInstance.onOpenFail("", " current activity is changed");
                        Log.i("HeadlineExpress", "onNativeExpressAdLoad , current activity is changed ");
                        return;
                    }
                    adInstance.markDataLoading();
                    // markDataLoading comes first. The banner is bound and rendered only if the
                    // instance has not already finished, for example after a close during loading.
                    if (adInstance.getStatus() != AdInstance.STATUS_FINISHED) {
                        TTNativeExpressAd ttNativeExpressAd = list.get(0);
                        // Listeners are bound before render() so the render callbacks, which
                        // attach the view, are received.
                        bindBanner(ttNativeExpressAd, adInstance, adContainer);
                        ttNativeExpressAd.render();
                    }
                }
            }
        });
    }

    /**
     * Wires a banner's SDK callbacks to adInstance. A successful render attaches the view (to
     * adContainer, or to the current activity when adContainer is null), reports open success and
     * records the view in bannerViews for closeBanner. A dislike selection closes the banner. The
     * dislike registration dereferences adContainer, so callers must pass a container with an
     * activity, which openBanner checks before loading.
     */
    public final void bindBanner(final TTNativeExpressAd ttNativeExpressAd, final AdInstance adInstance, final AdContainer adContainer) {
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                Log.i("HeadlineExpress", "bindAdListener   onAdClicked ---  type = " + i);
                adInstance.onClick();
            }

            @Override
            public void onAdShow(View view, int i) {
                Log.i("HeadlineExpress", "bindAdListener   onAdShow ---  type = " + i);
                adInstance.markShown();
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.i("HeadlineExpress", "bindAdListener   onRenderFail ---  code = " + i + "  msg = " + s);
                adInstance.onOpenFail(String.valueOf(i), s);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i("HeadlineExpress", "bindAdListener   onRenderSuccess ---  v = " + width + "  v1 = " + height);

                // An instance finished while rendering gets no view attached.
                if (adInstance.getStatus() == AdInstance.STATUS_FINISHED) {
                    return;
                }

                if (AppHolder.getInstance().isActivityChanged()) {
                    adInstance.onOpenFail("", " current activity is changed");
                    Log.i("HeadlineExpress", "onRenderSuccess , current activity is changed ");
                    return;
                }

                // These bottom-centred params are used only in the fallback branch that adds the
                // view to the current activity directly.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                view.setId(AppResources.IdRes.dn_id_banner);
                if (adContainer != null) {
                    adContainer.addAdView(view, "banner");
                } else {
                    AppHolder.getInstance().getCurrentActivity().addContentView(view, layoutParams);
                }
                adInstance.onOpenSuccess();
                // Stored after the view is attached, so closeBanner can find and remove it.
                bannerViews.put(adInstance.getId(), view);
            }
        });

        ttNativeExpressAd.setDislikeCallback(adContainer.getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s, boolean b) {
                closeBanner(adInstance);
                Log.i("HeadlineExpress", "setDislikeCallback   onSelected ---  value = " + s);
            }

            @Override
            public void onCancel() {
                Log.i("HeadlineExpress", "setDislikeCallback   onCancel --- ");
            }

            @Override
            public void onShow() {
                adInstance.markShown();
            }
        });
    }

    public void closeBanner(AdInstance adInstance) {
        // The view is detached before its entry is removed, because the entry is the only
        // reference this manager keeps.
        DisplayUtil.ViewUtils.removeView(bannerViews.get(adInstance.getId()));
        bannerViews.remove(adInstance.getId());
        adInstance.finishShow();
        Log.i("HeadlineExpress", "loadBannerExpressAd --- " + "closeBanner ");
    }

    public void initScreenSize(){
        // Reads the size once per call; results are cached in screenWidth and screenHeight for
        // later methods.
        ScreenInfo screenInfo = ScreenInfoProvider.getScreenInfo(AppHolder.getInstance().getApplication());
        screenWidth = screenInfo.getWidth();
        screenHeight = screenInfo.getHeight();
    }

    public void loadSplash(final AdInstance adInstance) {
        initScreenSize();
        int orientation = AppHolder.getInstance().getApplication().getResources().getConfiguration().orientation;
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder().setCodeId(adInstance.getCode()).setSupportDeepLink(true);
        // Landscape requests use the real screen size in pixels; any other orientation requests a
        // fixed 1080 × 1920 image.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adSlotBuilder.setOrientation(TTAdConstant.HORIZONTAL).setImageAcceptedSize(screenWidth, screenHeight);
        }else {
            adSlotBuilder.setOrientation(TTAdConstant.VERTICAL).setImageAcceptedSize(1080, 1920);
        }
        AdSlot adSlot = adSlotBuilder.build();

        //创建开屏广告请求接口
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AppHolder.getInstance().getApplication());
        // The final argument, 5000, is the load timeout in milliseconds; when it elapses,
        // onTimeout reports a load failure.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i("HeadlineExpress", "errorCode" + i + ",errorMessage=" + s);
                adInstance.onLoadFail2(String.valueOf(i), s);
            }

            @Override
            public void onTimeout() {
                adInstance.onLoadFail2("", "time out");
            }

            @Override
            public void onSplashAdLoad(final TTSplashAd ttSplashAd) {
                Log.d("HeadlineExpress", "开屏广告请求成功");
                if (ttSplashAd == null){
                    Log.i("HeadlineExpress", "ttSplashAd is null");
                    adInstance.onLoadFail2("ttSplashAd is null", "ttSplashAd is null");
                    return;
                }
                // The ad is stored before onLoadSuccess, so a caller that opens immediately finds
                // it in splashAds.
                splashAds.put(adInstance.getId(), ttSplashAd);
                adInstance.markDataLoading();
                adInstance.onLoadSuccess();
            }
        }, 5000);
    }

    public void dismissAd(AdInstance adInstance) {
        // Ends the show first, then has HeadlineSplashManager remove the splash view for this
        // instance.
        adInstance.finishShow();
        HeadlineSplashManager.getInstance().removeSplashView(adInstance);
    }

    /**
     * Intentionally empty: banner requests happen in openBanner.
     */
    public void loadBanner(AdInstance adInstance) {

    }

    /**
     * Reports load success without requesting anything.
     */
    public void refreshAd(AdInstance adInstance) {
        adInstance.onLoadSuccess();
    }



    public void loadInterstitial(AdInstance adInstance) {
        initScreenSize();

        Log.i("HeadlineExpress", "loadIntersitial ----------- ");
        // The express view width is 80% of the screen, converted to dp, and the height is given as
        // 0. For example, a 1080 px screen gives 864 px, which is 288 dp at density 3.0.
        int width = (int) (screenWidth * 0.8);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adInstance.getCode()).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(DisplayUtil.DensityUtils.px2dp(AppHolder.getInstance().getApplication(), width), 0).build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AppHolder.getInstance().getApplication());
        // Results go to InteractionAdLoader. The ad becomes available to openIntersitial only
        // after PlaqueAdListener sees a successful render.
        ttAdNative.loadInteractionExpressAd(adSlot, new InteractionAdLoader(this, adInstance));
    }


    public void loadRewardVideo(final AdInstance adInstance) {
        openCount++;
        // The first call only reads the screen size and retries after a delay
        if (openCount==1){
            initScreenSize();
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    loadRewardVideo(adInstance);
                }
            };
            handler.postDelayed(runnable, 2000);
            return;
        }
        // The value passed to the SDK is 1 for any non-landscape orientation and 2 for landscape.
        int orientation = AppHolder.getInstance().getApplication().getResources().getConfiguration().orientation;
        int adOrientation = 1;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adOrientation = 2;
        }
        // tradeId and sid travel with the request as a JSON string. A JSONException is printed,
        // and the request still goes out with whatever extras were added.
        JSONObject mediaExtras = new JSONObject();
        try {
            mediaExtras.put("tradeId", adInstance.getTradeId());
            mediaExtras.put("sid", adInstance.getSid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The express size is fixed at 500 × 500, while the image size is the cached screen size
        // in pixels, set by the first call's initScreenSize.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInstance.getCode()).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID(Utils.get_androidid())
                .setMediaExtra(mediaExtras.toString())
                .setOrientation(adOrientation).build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AppHolder.getInstance().getApplication());
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int errorCode, String message) {
				Log.e("HeadlineExpress", "loadVideo : onError" + message);
				adInstance.onLoadFail2(String.valueOf(errorCode), message);
			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd mttRewardVideoAd) {
                Log.i("HeadlineExpress", "loadVideo : onRdVideoVrLoad");
                // The ad is stored when delivered, but load success is reported only once the
                // video is cached.
                adInstance.markDataLoading();
                rewardVideoAds.put(adInstance.getId(), mttRewardVideoAd);
            }

            @Override
			public void onRewardVideoCached() {
				Log.i("HeadlineExpress", "loadVideo : onRdVideoCached");
                adInstance.onLoadSuccess();
            }
        });
    }

    /**
     * Shows a reward ad stored by loadRewardVideo. If the ad or the container is absent, this logs
     * and reports an open failure to adInstance.
     */
    public void showRewardVideo(final AdInstance adInstance, AdContainer adContainer) {
        //展示广告
        TTRewardVideoAd rewardVideoAd = rewardVideoAds.get(adInstance.getId());

        // A missing stored ad is checked before the container, so an unloaded ad reports
        // "rewardVideoAd is null" even when the container is also missing.
        if (rewardVideoAd == null) {
            Log.d("HeadlineExpress", "openVideo : mttRewardVideoAd == null " + " 请先加载广告");
            adInstance.onOpenFail("", "rewardVideoAd is null");
        } else if (adContainer == null || adContainer.getActivity() == null) {
            Log.d("HeadlineExpress", "adContainer is null or activity is null");
            adInstance.onOpenFail("", "adContainer is null or activity is null");
        } else {
            Log.d("HeadlineExpress", "openVideo : showRewardVideoAd");
            //设置广告的交互回调
            rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    adInstance.markShown();
                    Log.i("HeadlineExpress", "Video : onAdShow");
                    // Each show passes this instance's params to RewardTracker.
                    RewardTracker.trackReward(adInstance.getParams());
                }

                @Override
                public void onAdVideoBarClick() {
                    // Only interaction type 3 shows a toast before the click is reported; all
                    // types report onClick.
                    int type = rewardVideoAd.getInteractionType();
                    Log.i("HeadlineExpress", "type=" + type);
                    if (type == 3) {
                        Toast.makeText(AppHolder.getInstance().getApplication(), "正在跳转...", Toast.LENGTH_SHORT).show();
                    }
                    adInstance.onClick();
                }

                @Override
                public void onAdClose() {
                    Log.e("HeadlineExpress", "onVideo close");
                    // Open success is reported only if the video completed or the reward was
                    // verified. Either way, the show ends and the stored ad is removed, so each
                    // loaded reward ad is shown once.
                    if (rewardVerified) {
                        adInstance.onOpenSuccess();
                        rewardVerified = false;
                    } else {
                        adInstance.onOpenFail("", "Video is not Reward");
                    }
                    adInstance.finishShow();
                    rewardVideoAds.remove(adInstance.getId());
                }

                @Override
                public void onVideoComplete() {
                    // Completion alone marks the reward as earned, even without a verify callback.
                    rewardVerified = true;
                    Log.e("HeadlineExpress", "onVideoComplete");
                }

                @Override
                public void onVideoError() {
                    Log.e("HeadlineExpress", "onVideoError");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    Log.i("HeadlineExpress", "rewardVerify=" + rewardVerify + ",rewardAmount=" + rewardAmount + ",rewardName=" + rewardName);
                    // The verify result overwrites the flag, so a false result cancels a reward
                    // earned by completion. onReward is called whatever the result.
                    rewardVerified = rewardVerify;
                    adInstance.onReward();
                }

                @Override
                public void onSkippedVideo() {
                    Log.i("HeadlineExpress", "Skip video");
                    // A skip before any reward reports an open failure and shows a toast; a skip
                    // after a reward changes nothing.
                    if (!rewardVerified) {
                        adInstance.onOpenFail("", "Video skip");
                        Toast.makeText(AppHolder.getInstance().getApplication(), "视频跳过没有奖励哦", Toast.LENGTH_SHORT).show();
                    }
                }

            });
            //设置下载过程的回调
            rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.i("HeadlineExpress", "下载暂停");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.e("HeadlineExpress", appName + "下载失败,路径=" + fileName);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.i("HeadlineExpress", appName + "下载完成,路径=" + fileName);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                }
            });

            rewardVideoAd.showRewardVideoAd(adContainer.getActivity());
        }
    }

    public void loadMsg(final AdInstance adInstance) {
        initScreenSize();

        // The fallback width is the current activity's display width in pixels, so an activity
        // must be current when this runs.
        WindowManager windowManager = AppHolder.getInstance().getCurrentActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        int defWidth = outMetrics.widthPixels;
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder().setCodeId(adInstance.getCode()).setSupportDeepLink(true).setAdCount(1);
        String width = adInstance.getParam("width");
        String height = adInstance.getParam("height");

        // With either size param missing, the request uses msgWidth from an earlier openMsg if
        // both stored sizes are set, and otherwise the display width. Image height is then 2/3 of
        // 56% of that width in dp, for example 360 dp: (int)(360 × 0.56) = 201, 2 × 201 / 3 = 134.
        // The default path uses 57%: (int)(360 × 0.57) = 205.
        if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)){
            if (msgWidth != -1 && msgHeight != -1) {
                adSlotBuilder.setExpressViewAcceptedSize(DisplayUtil.DensityUtils.px2dp(AppHolder.getInstance().getApplication(), msgWidth), 0).
                        setImageAcceptedSize(DisplayUtil.DensityUtils.px2dp(AppHolder.getInstance().getApplication(), msgWidth),
                                2*(int)(DisplayUtil.DensityUtils.px2dp(AppHolder.getInstance().getApplication(), msgWidth)*0.56)/3);
            } else {
                adSlotBuilder.setExpressViewAcceptedSize(DisplayUtil.DensityUtils.px2dp(AppHolder.getInstance().getApplication(), defWidth), 0).
                        setImageAcceptedSize(DisplayUtil.DensityUtils.px2dp(AppHolder.getInstance().getApplication(), defWidth),
                                (int)(DisplayUtil.DensityUtils.px2dp(AppHolder.getInstance().getApplication(), defWidth)*0.57));
            }
        }else {
            // Non-empty params must parse as integers. They are pixel sizes, converted to dp for
            // both the express and image sizes; a zero or negative value falls back to the same
            // rules as missing params.
            int expressAcceptedWidth = Integer.parseInt(width);
            int expressAcceptedHeight = Integer.parseInt(height);
            if (expressAcceptedWidth > 0 && expressAcceptedHeight > 0) {
                adSlotBuilder.setExpressViewAcceptedSize(DisplayUtil.DensityUtils.px2dp(AppHolder.getInstance().getApplication(), expressAcceptedWidth),
                        DisplayUtil.DensityUtils.px2dp(AppHolder.getInstance().getApplication(), expressAcceptedHeight)).setImageAcceptedSize(DisplayUtil.DensityUtils.px2dp(AppHolder.getInstance().getApplication(), expressAcceptedWidth),
                        DisplayUtil.DensityUtils.px2dp(AppHolder.getInstance().getApplication(), expressAcceptedHeight));
            } else {
                if (msgWidth != -1 && msgHeight != -1) {
                    adSlotBuilder.setExpressViewAcceptedSize(DisplayUtil.DensityUtils.px2dp(AppHolder.getInstance().getApplication(), msgWidth), 0).
                            setImageAcceptedSize(DisplayUtil.DensityUtils.px2dp(AppHolder.getInstance().getApplication(), msgWidth),
                                    2*(int)(DisplayUtil.DensityUtils.px2dp(AppHolder.getInstance().getApplication(), msgWidth)*0.56)/3);
                } else {
                    adSlotBuilder.setExpressViewAcceptedSize(DisplayUtil.DensityUtils.px2dp(AppHolder.getInstance().getApplication(), defWidth), 0).
                            setImageAcceptedSize(DisplayUtil.DensityUtils.px2dp(AppHolder.getInstance().getApplication(), defWidth),
                                    (int)(DisplayUtil.DensityUtils.px2dp(AppHolder.getInstance().getApplication(), defWidth)*0.57));
                }
            }
        }
        AdSlot adSlot = adSlotBuilder.build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AppHolder.getInstance().getApplication());
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("HeadlineExpress", "Msg load failed --- onError  code = " + code + "   message = " + message);
                adInstance.onLoadFail2(String.valueOf(code), message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.i("HeadlineExpress", "Msg loaded --- oonNativeExpressAdLoad ");
                // markDataLoading is reported before the list is checked, so it precedes a load
                // failure too.
                adInstance.markDataLoading();
                if (list != null && list.size() > 0) {
                    final TTNativeExpressAd ttNativeExpressAd = list.get(0);
                    if (ttNativeExpressAd == null) {
                        adInstance.onLoadFail2("", "Data list is null");
                        return;
                    }
                    ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            Log.i("HeadlineExpress", "Msg clicked");
                            adInstance.onClick();
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            Log.i("HeadlineExpress", "Msg showed");
                            adInstance.markShown();
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            Log.i("HeadlineExpress", "Msg render failed,code=" + i + ",msg=" + s);
                            adInstance.onLoadFail2(String.valueOf(i), s);
                            // A failed render drops the stored ad, so openMsg registers no dislike
                            // callback for this id.
                            msgExpressAds.remove(adInstance.getId());
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            Log.i("HeadlineExpress", "Msg render success,width=" + v + ",height=" + v1 + ",heightpixs=" + DisplayUtil.DensityUtils.dp2px(AppHolder.getInstance().getApplication(), v1));
                            // The rendered height in dp becomes maxHeight in px, and the view
                            // waits in msgViews until openMsg attaches it. Both are stored before
                            // the load success, so a caller may open at once.
                            maxHeight = DisplayUtil.DensityUtils.dp2px(AppHolder.getInstance().getApplication(), v1);
                            msgViews.put(adInstance.getId(), view);
                            adInstance.onLoadSuccess();
                        }
                    });
                    // render() is called before the ad is stored. If the SDK calls back
                    // synchronously, msgViews may be filled before msgExpressAds.
                    ttNativeExpressAd.render();
                    msgExpressAds.put(adInstance.getId(), ttNativeExpressAd);
                } else {
                    adInstance.onLoadFail2("", "Data list is null");
                }
            }
        });
    }

    /**
     * Attaches the view rendered by loadMsg, sized and placed by the "width", "height", "x" and "y"
     * params where given.
     */
    public void openMsg(final AdInstance adInstance, AdContainer adContainer) {

        if (adContainer == null || adContainer.getActivity() == null) {
            Log.i("HeadlineExpress", "Msg open failed,adContainer is null");
            adInstance.onOpenFail("", "adContainer is null");
            return;
        }
        // The dislike callback is registered only if the ad is still stored; the layout below is
        // built from msgViews whether or not it is.
        TTNativeExpressAd ttNativeExpressAd = msgExpressAds.get(adInstance.getId());

        if (ttNativeExpressAd != null) {
            ttNativeExpressAd.setDislikeCallback(adContainer.getActivity(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    Log.i("HeadlineExpress", "Msg dislike selected :" + value);
                    closeMsg(adInstance);
                }

                @Override
                public void onCancel() {
                    Log.i("HeadlineExpress", "Msg dislike cancel");
                }


                @Override
                public void onShow() {
                    adInstance.markShown();
                }
            });
        }

        String xString = null;
        int x,y;
        FrameLayout.LayoutParams fl_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-empty width param replaces msgWidth: a positive value is used as-is, zero or
        // negative means the full screenWidth. An empty param keeps the previous msgWidth, which
        // starts at -1.
        xString = adInstance.getParam("width");
        if (xString.length() > 0) {
            msgWidth = Integer.parseInt(xString) > 0 ? Integer.parseInt(xString) : screenWidth;
        }
        fl_params.width = msgWidth;
        // A zero or negative height means 56% of the screen width, for example 1080 × 56 / 100 =
        // 604 px.
        xString = adInstance.getParam("height");
        if (xString.length() > 0) {
            msgHeight = Integer.parseInt(xString) > 0 ? Integer.parseInt(xString) : screenWidth * 56 / 100;
        }
        fl_params.height = msgHeight;
        // The layout is never taller than the rendered ad, for example a requested 800 px is cut
        // to a maxHeight of 450 px. msgHeight itself keeps the requested value.
        if (maxHeight != -1 && msgHeight >= maxHeight) {
            fl_params.height = maxHeight;
        }
        // x and y become the layout's left and top margins in pixels; -1 when absent.
        x = adInstance.getInt("x");
        y = adInstance.getInt("y");

        Log.i("HeadlineExpress", "x=" + x + " y=" + y + " width" + msgWidth + " height=" + msgHeight);

        // With no position and no stored size, the layout wraps its content instead of using -1
        // sizes.
        if (x == -1 && y == -1 && msgWidth == -1 && msgHeight == -1) {
            Log.e("HeadlineExpress", "No param of x,y,width,height");
            fl_params.width  = FrameLayout.LayoutParams.WRAP_CONTENT;
            fl_params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }

        // x and y become the left and top margins; right and bottom are set to -1.
        fl_params.setMargins(x, y, -1, -1);
        View adView = msgViews.get(adInstance.getId());
        // The view is taken out before the null check, so a second open for the same id reports
        // "Msg view is null" until loadMsg renders a new one.
        msgViews.remove(adInstance.getId());
        if (adView != null) {
            // The rendered view is centred inside the inflated layout's ad frame; the layout, not
            // the bare view, is what gets attached and later removed.
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(AppHolder.getInstance().getApplication()).inflate(AppResources.LayoutRes.tt_native_m_msg, null);
            FrameLayout frameLayout = (FrameLayout) relativeLayout.findViewById(AppResources.IdRes.fl_ad_container);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(-1, -1, -1, -1);
            frameLayout.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            frameLayout.addView(adView, params);
            // Close (top-right) and logo (bottom-left) icons, each 18 dp with 3 dp margins.
            // Tapping close runs closeMsg.
            if (showCloseButton) {
                ImageView imageView1 = new ImageView(AppHolder.getInstance().getApplication());
                imageView1.setImageResource(AppResources.DrawableRes.tt_close);
                imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                FrameLayout.LayoutParams fl_params1 = new FrameLayout.LayoutParams(DisplayUtil.DensityUtils.dp2px(AppHolder.getInstance().getApplication(), 18), DisplayUtil.DensityUtils.dp2px(AppHolder.getInstance().getApplication(), 18));
                fl_params1.topMargin = DisplayUtil.DensityUtils.dp2px(AppHolder.getInstance().getApplication(), 3);
                fl_params1.rightMargin = DisplayUtil.DensityUtils.dp2px(AppHolder.getInstance().getApplication(), 3);
                fl_params1.gravity = Gravity.TOP | Gravity.RIGHT;
                frameLayout.addView(imageView1, fl_params1);
                imageView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeMsg(adInstance);
                    }
                });
                ImageView imageView2 = new ImageView(AppHolder.getInstance().getApplication());
                imageView2.setImageResource(AppResources.DrawableRes.tt_logo);
                imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
                FrameLayout.LayoutParams fl_params2 = new FrameLayout.LayoutParams(DisplayUtil.DensityUtils.dp2px(AppHolder.getInstance().getApplication(), 18), DisplayUtil.DensityUtils.dp2px(AppHolder.getInstance().getApplication(), 18));
                fl_params2.topMargin = DisplayUtil.DensityUtils.dp2px(AppHolder.getInstance().getApplication(), 3);
                fl_params2.rightMargin = DisplayUtil.DensityUtils.dp2px(AppHolder.getInstance().getApplication(), 3);
                fl_params2.gravity = Gravity.BOTTOM | Gravity.LEFT;
                frameLayout.addView(imageView2, fl_params2);
                showCloseButton = false;
            }
            // Attached to the container's activity using the size and margin params computed
            // above, then recorded for closeMsg.
            adContainer.getActivity().addContentView(relativeLayout, fl_params);
            adInstance.onOpenSuccess();
            msgLayouts.put(adInstance.getId(), relativeLayout);
        } else {
            adInstance.onOpenFail("", "Msg view is null");
        }
    }

    public void closeMsg(AdInstance adInstance) {
        Log.i("HeadlineExpress","Msg CloseMsg");
        // The show ends before the layout is detached. The stored ad in msgExpressAds is kept.
        adInstance.finishShow();
        DisplayUtil.ViewUtils.removeView(msgLayouts.get(adInstance.getId()));
        msgLayouts.remove(adInstance.getId());
    }

}
