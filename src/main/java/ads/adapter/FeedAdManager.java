/*
 * Loads feed ads from the ad SDK and shows them as splash, message, plaque and banner placements
 * for AdInstance objects. Message, splash and plaque take two steps: loadMessageAd fetches one ad,
 * wraps it in NativeAdData and parks it in pendingAds under the instance id, and the matching open
 * method later takes it out once and builds the view. Banners load and show in one step:
 * openBanner starts a request whose BannerAdListener attaches the view and records it in
 * bannerContainers, guarded by the bannerShowing flag that closeBanner clears. Shown message and
 * banner views are kept by id so the close methods can remove them.
 */
package ads.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.vimedia.ad.nat.NativeData;

import java.util.ArrayList;
import java.util.List;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ad.model.AppHolder;
import ads.core.ad.nat.NativeAdData;
import ads.core.ad.nat.NativeAdView;
import ads.core.ad.nat.PlaqueView;
import ads.core.common.util.screen.ScreenInfo;
import ads.core.common.util.screen.ScreenInfoProvider;
import ads.core.util.view.DisplayUtil.DensityUtils;
import ads.core.util.view.DisplayUtil.ViewUtils;
import ads.core.resource.values.AppResources;

public class FeedAdManager {
    /**
     * Shorter screen side in pixels, written by updateAdWidth at the start of every loadMessageAd;
     * openPlaque sizes its view from it, and a pendingAds entry only exists after that update has
     * run.
     */
    public int adWidth;
    /**
     * Loaded but unopened ads keyed by AdInstance id; each open method removes the entry it uses,
     * so one load supports at most one open.
     */
    public SparseArray<NativeAdData> pendingAds = new SparseArray<>();
    /**
     * Message views currently on screen, keyed by id and removed by closeMessage.
     */
    public SparseArray<NativeAdView> shownMessageViews = new SparseArray<NativeAdView>();
    /**
     * Manager-wide flag, not per id: openBanner sets it true and closeBanner sets it false, so a
     * banner whose load finishes after a close is not attached.
     */
    public boolean bannerShowing = true;
    /**
     * Bottom banner wrappers keyed by id, filled by BannerAdListener and emptied by closeBanner.
     */
    public SparseArray<FrameLayout> bannerContainers = new SparseArray<>();

    /**
     * These static accessors serve BannerAdListener and return the raw SparseArray type, so values
     * put through them are not type-checked.
     */
    public static SparseArray getPendingAds(FeedAdManager manager) {
        return manager.pendingAds;
    }

    public static SparseArray getBannerContainers(FeedAdManager manager) {
        return manager.bannerContainers;
    }

    public static boolean isBannerShowing(FeedAdManager manager) {
        return manager.bannerShowing;
    }


    public void openSplash(AdInstance adInstance, AdContainer adContainer) {
        if (adContainer == null || adContainer.getActivity() == null) {
            Log.i("HeadlineMessageNative", "Splash open failed,adContainer is null");
            adInstance.onOpenFail("", "adContainer is null");
            return;
        }
        // A splash can only open an ad stored earlier by loadMessageAd under the same id. The
        // entry is removed before showing, so a second open for that id fails with "Splash data is
        // null".
        if (pendingAds != null && pendingAds.get(adInstance.getId()) != null) {
            NativeAdData nativeAdData = pendingAds.get(adInstance.getId());
            pendingAds.remove(adInstance.getId());
            ProviderHost.getAdHelper().showSplash(adContainer, adInstance, nativeAdData);
        } else {
            adInstance.onOpenFail("", "Splash data is null");
        }
    }

    /**
     * Takes the shorter screen side so the width fits in either orientation. Example: 1080x2340
     * gives 1080, and 2340x1080 also gives 1080.
     */
    public void updateAdWidth() {
        ScreenInfo screenInfo =
                ScreenInfoProvider.getScreenInfo(AppHolder.getInstance().getApplication());
        adWidth = screenInfo.getWidth();
        int height = screenInfo.getHeight();
        if (adWidth > height) {
            adWidth = height;
        }
    }

    public void openMessage(AdInstance adInstance, AdContainer adContainer) {
        if (adContainer == null || adContainer.getActivity() == null) {
            Log.i("HeadlineMessageNative", "Msg open failed,adContainer is null");
            adInstance.onOpenFail("", "adContainer is null");
            return;
        }
        // The stored ad is taken out of pendingAds here, so a later open for the same id finds
        // nothing.
        NativeAdData nativeAdData = pendingAds.get(adInstance.getId());
        pendingAds.remove(adInstance.getId());

        NativeAdView adView = new NativeAdView(AppHolder.getInstance().getApplication());
        adView.bind(nativeAdData, adInstance);
        // This close listener only calls finishShow and does not remove the view itself;
        // closeMessage removes it from the activity.
        adView.setClickCloseListener(new NativeAdView.CloseClickListener() {
            @Override
            public void onClose() {
                adInstance.finishShow();
            }
        });
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        nativeAdData.registerView(adView, clickViews, adView.getLayoutParams());
        // The view is added to the activity's content with its own layout params, then success is
        // reported and the view is recorded for closeMessage.
        adContainer.getActivity().addContentView(adView, adView.getLayoutParams());
        adInstance.onOpenSuccess();
        shownMessageViews.put(adInstance.getId(), adView);
    }

    public void onPlaqueClosed(AdInstance instance) {
        Log.i("HeadlineMessageNative", "Plaque closed");
        instance.finishShow();
    }

    /**
     * Clearing bannerShowing affects the whole manager, so any other banner still loading is also
     * dropped until openBanner sets the flag again.
     */
    public void closeBanner(AdInstance adInstance) {
        adInstance.finishShow();
        bannerShowing = false;
        ViewUtils.removeView(bannerContainers.get(adInstance.getId()));
        bannerContainers.remove(adInstance.getId());
    }


    public void loadMessageAd(AdInstance adInstance) {
        // adWidth is refreshed before loading so openPlaque later sizes from the current screen.
        updateAdWidth();
        String placeId = adInstance.getCode();
        // Requests a single ad for the instance's code id with deep links allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
        TTAdNative adNativeLoader =
                TTAdSdk.getAdManager().createAdNative(AppHolder.getInstance().getApplication());
        adNativeLoader.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("HeadlineMessageNative", adInstance.getType() + " load failed." +
                        "errorCode=" + code + " errorMsg=" + message);
                // Load errors go to onLoadFail2 with the numeric code as a string, and nothing is
                // stored in pendingAds.
                adInstance.onLoadFail2(String.valueOf(code), message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                adInstance.markDataLoading();

                // A null list, an empty list or a null first element fails the load; otherwise
                // only the first ad is used.
                if (ads == null || ads.size() <= 0 || ads.get(0) == null) {
                    Log.i("HeadlineMessageNative", "Message load failed,data is null," +
                            "id:" + adInstance.getId());
                    adInstance.onLoadFail2("", "Message load failed,data is null");
                    return;
                }
                Log.i("HeadlineMessageNative", adInstance.getType() + " data load success.");
                TTFeedAd ttFeedAd = ads.get(0);
                final NativeAdData nativeAd =
                        new NativeAdData(AppHolder.getInstance().getApplication(), adInstance);
                nativeAd.setSourceAd(ttFeedAd);
                // When the SDK gives no logo bitmap, the bundled tt_new_logo drawable is decoded
                // and used instead.
                Bitmap bitmap = ttFeedAd.getAdLogo();
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(
                            AppHolder.getInstance().getApplication().getResources(),
                            AppResources.DrawableRes.tt_new_logo);
                }
                nativeAd.setLogo(bitmap);
                nativeAd.setTitle(ttFeedAd.getTitle());
                nativeAd.setDescription(ttFeedAd.getDescription());
                nativeAd.setButtonText(ttFeedAd.getButtonText());
                nativeAd.setIconUrl(ttFeedAd.getIcon().getImageUrl());
                // Every image URL is copied, in order, into a plain list of strings.
                List<String> imgList = new ArrayList<>();
                for (TTImage image : ttFeedAd.getImageList()) {
                    imgList.add(image.getImageUrl());
                }
                nativeAd.setImageUrls(imgList);
                Log.i("HeadlineMessageNative", "ttFeedAd.getImageMode() = " + ttFeedAd.getImageMode());
                // 根据图片模式设置渲染类型，视频模式另需注册播放监听
                switch (ttFeedAd.getImageMode()) {
                    // The SDK's own ad view is handed to NativeAdData. Each playback event goes to
                    // whatever video listener NativeAdData holds when the event fires, so a
                    // listener set after load still gets later events, and events before that are
                    // dropped.
                    case 15:
                    case 5:
                        nativeAd.setRenderType("video");
                        final View adView = ttFeedAd.getAdView();
                        ttFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onProgressUpdate(long pos, long duration) {
                                if (nativeAd.getVideoListener() != null) {
                                    nativeAd.getVideoListener().onProgressUpdate(pos, duration);
                                }
                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd p0) {
                                if (nativeAd.getVideoListener() != null) {
                                    nativeAd.getVideoListener().onVideoAdComplete();
                                }
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd p0) {
                                if (nativeAd.getVideoListener() != null) {
                                    nativeAd.getVideoListener().onVideoAdContinuePlay();
                                }
                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd p0) {
                                if (nativeAd.getVideoListener() != null) {
                                    nativeAd.getVideoListener().onVideoAdPaused();
                                }
                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd p0) {
                                if (nativeAd.getVideoListener() != null) {
                                    nativeAd.getVideoListener().onVideoAdStartPlay();
                                }
                            }

                            @Override
                            public void onVideoError(int errorCode, int extraCode) {
                                if (nativeAd.getVideoListener() != null) {
                                    // The extra code is folded into the message string as
                                    // "extraCode:" followed by its value.
                                    nativeAd.getVideoListener().onVideoError(errorCode, "extraCode:" + extraCode);
                                }
                            }

                            @Override
                            public void onVideoLoad(TTFeedAd p0) {
                                if (nativeAd.getVideoListener() != null) {
                                    nativeAd.getVideoListener().onVideoLoad();
                                }
                            }
                        });
                        nativeAd.setAdView(adView);
                        break;
                    case 16:
                    case 2:
                    case 3:
                        nativeAd.setRenderType("SignleImg");
                        break;
                    case 4:
                        nativeAd.setRenderType("GroupImgs");
                        break;
                    // Any other image mode fails the load and returns before the listeners are set
                    // and before the ad is stored, so it can never be opened.
                    default:
                        adInstance.onLoadFail2("", "Unknown renderType");
                        return;
                }

                ttFeedAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (nativeAd.getDownloadListener() != null) {
                            // Progress is a whole percent, multiplied before dividing so small
                            // ratios keep precision; a totalBytes of 0 is skipped to avoid
                            // dividing by zero. Example: 3,000,000 of 12,000,000 bytes gives 25.
                            if (totalBytes != 0) {
                                nativeAd.getDownloadListener().onDownloadProgress((int) (currBytes * 100 / totalBytes));
                            }
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        if (nativeAd.getDownloadListener() != null) {
                            // Failures always report code 0, with the file name and app name in
                            // the message.
                            nativeAd.getDownloadListener().onDownloadFailed(0, fileName + ",s1:" + appName);
                        }
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (nativeAd.getDownloadListener() != null) {
                            nativeAd.getDownloadListener().onDownloadFinished();
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        if (nativeAd.getDownloadListener() != null) {
                            nativeAd.getDownloadListener().onInstalled();
                        }
                    }

                    @Override
                    public void onIdle() {

                    }
                });

                // When NativeAdData registers a view, the same view group and click list go to the
                // SDK, and its clicks and impressions are forwarded to the AdInstance.
                nativeAd.setInteractionListener(new NativeData.RegisterViewListener() {
                    @Override
                    public void onRegisterView(ViewGroup viewGroup, List<View> customViewList,
                                               FrameLayout.LayoutParams layoutParams) {
                        ttFeedAd.registerViewForInteraction(viewGroup, customViewList, customViewList,
                                new TTNativeAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View view, TTNativeAd ad) {
                                        Log.i("HeadlineMessageNative",
                                                adInstance.getOpenType() + " clicked");
                                        adInstance.onClick();
                                    }

                                    @Override
                                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                                        Log.i("HeadlineMessageNative",
                                                adInstance.getOpenType() + " clicked");
                                        adInstance.onClick();
                                    }

                                    @Override
                                    public void onAdShow(TTNativeAd ad) {
                                        Log.i("HeadlineMessageNative", adInstance.getOpenType() + " onAdShow1");
                                        // The impression also calls onOpenSuccess only when the
                                        // open type contains "msg" in any letter case; markShown
                                        // runs for every impression.
                                        if (adInstance.getType() != null &&
                                                adInstance.getOpenType().toLowerCase().contains("msg")) {
                                            adInstance.onOpenSuccess();
                                        }
                                        adInstance.markShown();
                                    }
                                });
                    }
                });
                // Storing under the id replaces any earlier unopened ad for the same instance;
                // after that, the loaded data is handed to the instance.
                pendingAds.put(adInstance.getId(), nativeAd);
                adInstance.onNativeLoaded2(nativeAd);
            }
        });
    }

    public void openPlaque(AdInstance adInstance, AdContainer adContainer) {
        if (adContainer == null || adContainer.getActivity() == null) {
            Log.i("HeadlineMessageNative", "Plaque open failed,adContainer is null");
            adInstance.onOpenFail("", "adContainer is null");
            return;
        }
        if (pendingAds == null || pendingAds.get(adInstance.getId()) == null) {
            adInstance.onOpenFail("", "Plaque data is null");
            return;
        }
        NativeAdData nativeAdData = pendingAds.get(adInstance.getId());
        // The SDK ad behind the stored data supplies the first image's dimensions for sizing.
        TTNativeAd nativeAd = (TTFeedAd) nativeAdData.getTtAd();
        pendingAds.remove(adInstance.getId());

        // The plaque is 90% of adWidth wide and keeps the first image's aspect ratio, plus 52dp in
        // height. Example: adWidth 1080 and a 600x300 image give w 972, image height 486, and h
        // 486 plus 52dp in pixels.
        int imageHeight = (int) (adWidth * 0.9 *
                ((TTImage) nativeAd.getImageList().get(0)).getHeight() /
                ((TTImage) nativeAd.getImageList().get(0)).getWidth());
        int w = (int) (adWidth * 0.9);
        int h =
                (int) (imageHeight + DensityUtils.dp2px(AppHolder.getInstance().getApplication()
                        , 52.0F));
        PlaqueView adView = new PlaqueView(adContainer.getActivity());
        adView.bind(nativeAdData, w, h);
        // Closing the plaque reports onOpenSuccess and finishShow together.
        adView.setClickCloseListener(new PlaqueView.CloseClickListener() {
            @Override
            public void onClose() {
                adInstance.onOpenSuccess();
                adInstance.finishShow();
            }
        });
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        nativeAdData.registerView(adView, clickViews, null);
    }

    public void closeMessage(AdInstance adInstance) {
        Log.i("HeadlineMessageNative", "Msg CloseMsg");
        // Removes the view that openMessage recorded and forgets it before ending the show.
        ViewUtils.removeView(shownMessageViews.get(adInstance.getId()));
        shownMessageViews.remove(adInstance.getId());
        adInstance.finishShow();
    }

    public void openBanner(AdInstance adInstance, AdContainer adContainer) {
        if (adContainer == null || adContainer.getActivity() == null) {
            Log.i("HeadlineMessageNative", "Banner open failed,adContainer is null");
            adInstance.onOpenFail("", "adContainer is null");
            return;
        }
        Log.i("HeadlineMessageNative", "openBanner");
        // Resetting the flag lets the listener attach the result even after an earlier closeBanner
        // cleared it.
        bannerShowing = true;
        String placeId = adInstance.getCode();
        // The banner request asks for 690x388 images and, unlike loadMessageAd, sets no ad count.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388)
                .build();
        TTAdNative adNativeLoader =
                TTAdSdk.getAdManager().createAdNative(AppHolder.getInstance().getApplication());
        // All display work happens in the listener when the result arrives; this method returns
        // before the ad loads.
        adNativeLoader.loadFeedAd(adSlot, new BannerAdListener(this, adInstance, adContainer));
    }
}
