/*
 * Connects AdInstance objects to the ad SDK classes. Each load method creates an SDK object for
 * the instance's code, and open methods later fetch it from a SparseArray keyed by the instance
 * id. Interstitial, interstitial video and reward video objects are removed from their array when
 * opened, so one load serves one open. Banner and icon views stay stored until their close method
 * detaches them. Outcomes go back through AdInstance calls: onLoadSuccess or onLoadFail2 for
 * loads, and markShown, onOpenSuccess, onOpenFail, onClick and finishShow for display.
 */
package ads.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vimedia.core.kinetic.common.param.Utils;

import ads.adapter.res.ResIds;
import ad.model.AdContainer;
import ad.model.AdInstance;
import ad.model.AppHolder;
import ads.core.util.view.DisplayUtil.ViewUtils;
import app.nativead.AdLoader;
import ads.sdk.platform.api.ad.banner.BannerAd;
import app.ad.interstitial.video.InterstitialVideoAd;
import ads.sdk.platform.api.ad.interstitial.PlaqueAd;
import ads.sdk.platform.api.ad.reward.RewardVideoAd;
import ads.sdk.platform.api.ad.view.ViewAd;

/**
 * Loads and opens ads for ad instances, keeping loaded ads and views by instance id.
 */
public class VigameAdAgent {

    /**
     * Interstitials keyed by instance id: put by loadPlaque, and taken out by openInterstitial or
     * by a load error. A second load with the same id overwrites the slot.
     */
    public SparseArray<PlaqueAd> plaqueAds = new SparseArray<>();
    /**
     * Interstitial videos, with the same life cycle: put by loadPlaqueVideo, taken out by
     * openVideoInterstitial or a load error.
     */
    public SparseArray<InterstitialVideoAd> plaqueVideoAds = new SparseArray<>();
    /**
     * Banner views already added to a container, kept so that closeBanner can detach them.
     */
    public SparseArray<View> bannerViews = new SparseArray<>();
    /**
     * Icon views: the raw SDK view after loadAd, then the wrapping FrameLayout once openIcon has
     * run. closeIcon removes whichever is stored.
     */
    public SparseArray<View> iconViews = new SparseArray<>();
    /**
     * Reward videos, put by loadRewardVideo before loading completes and taken out by
     * openRewardVideo or a load error.
     */
    public SparseArray<RewardVideoAd> rewardVideoAds = new SparseArray<>();

    /**
     * A single flag shared by all reward videos. It is reset on each openRewardVideo, set by
     * completion and read on close, so it reflects only the most recently opened video.
     */
    public boolean videoComplete = false;

    /**
     * Reports load success directly, without any SDK request.
     */
    public void completeAd(AdInstance adInstance) {
        adInstance.onLoadSuccess();
    }

    /**
     * Loads a view ad and stores its view under the instance id for openIcon, which fails if
     * nothing is stored.
     */
    public void loadAd(final AdInstance adInstance) {
        Log.i("VigameNewAgent", "load" + adInstance.getType() + ",id" + adInstance.getId());
        ViewAd viewAd = new ViewAd(AppHolder.getInstance().getApplication(), adInstance.getCode());
        viewAd.load(new ViewAd.ViewAdListener() {

            @Override
            public void onLoadFailed(String errorMsg) {
                adInstance.onLoadFail2("", errorMsg);
                // Drops any view kept from an earlier load with the same id, so a later openIcon
                // fails with "view is null" instead of showing stale content.
                iconViews.remove(adInstance.getId());
                Log.i("VigameNewAgent", adInstance.getType() + " load failed:" + errorMsg);
            }

            @Override
            public void onAdLoaded(View view) {
                adInstance.onLoadSuccess();
                // Replaces any earlier view stored for this id.
                iconViews.put(adInstance.getId(), view);
                Log.i("VigameNewAgent", adInstance.getType() + " load success,id" + adInstance.getId());
            }

            @Override
            public void onAdShow() {
                adInstance.onOpenSuccess();
                Log.i("VigameNewAgent", adInstance.getType() + " onAdShow,id" + adInstance.getId());
            }

            @Override
            public void onAdClicked() {
                adInstance.onClick();
                Log.i("VigameNewAgent", adInstance.getType() + " onAdClicked,id" + adInstance.getId());
            }
        });
    }

    /**
     * Loads and displays the banner in one step, so every failure is reported through onOpenFail
     * rather than a load failure. The container is checked first so that no SDK request is made
     * without an activity.
     */
    public void loadBanner(final AdInstance adInstance, final AdContainer container) {
        if (container == null || container.getActivity() == null) {
            Log.i("VigameNewAgent", "Banner ADContainer is null");
            adInstance.onOpenFail("", "ADContainer is null");
            return;
        }
        BannerAd bannerAd = new BannerAd(AppHolder.getInstance().getApplication(), adInstance.getCode());

        bannerAd.load(new BannerAd.BannerListener() {
            @Override
            public void onShow() {
                // Both this and onAdOpened report open success, so one banner can produce two
                // onOpenSuccess calls.
                adInstance.markShown();
                adInstance.onOpenSuccess();
                Log.i("VigameNewAgent", "Banner show");
            }

            @Override
            public void onAdOpened(View view) {
                // If the instance is already finished or back to ready when the view arrives, the
                // view is not added and the open fails, for example when the banner was closed
                // before the SDK delivered it.
                if (adInstance.getStatus() == AdInstance.STATUS_FINISHED || adInstance.getStatus() == AdInstance.STATUS_READY) {
                    adInstance.onOpenFail("", "");
                } else {
                    container.addAdView(view, "banner");
                    adInstance.onOpenSuccess();
                    view.setId(ResIds.dn_id_banner);
                    // Kept so that closeBanner, called directly or from the SDK's onClose, can
                    // detach it.
                    bannerViews.put(adInstance.getId(), view);
                    Log.i("VigameNewAgent", "Banner open success");
                }

            }

            @Override
            public void onClick() {
                adInstance.onClick();
                Log.i("VigameNewAgent", "Banner clicked");
            }

            @Override
            public void onError(String errorMsg) {
                adInstance.onOpenFail("", errorMsg);
                Log.i("VigameNewAgent", "Banner open Failed,errorMsg:" + errorMsg);
            }

            @Override
            public void onClose() {
                closeBanner(adInstance);
                Log.i("VigameNewAgent", "Banner closed");
            }
        });
    }

    public void openInterstitial(final AdInstance adInstance, final AdContainer container) {
        Log.i("VigameNewAgent", "openInterstitial");
        // The ad is removed before the container check, so a missing container still discards the
        // loaded interstitial, and a new load is needed before the next open.
        PlaqueAd plaqueAd = plaqueAds.get(adInstance.getId());
        plaqueAds.remove(adInstance.getId());
        if (container == null || container.getActivity() == null) {
            Log.i("VigameNewAgent", "Interstitial ADContainer is null");
            adInstance.onOpenFail("", "ADContainer is null");
            return;
        }
        if (plaqueAd != null) {
            plaqueAd.show(container.getActivity(),
                    new PlaqueAd.PlaqueListener() {

                        @Override
                        public void onAdShow() {
                            adInstance.markShown();
                            Log.i("VigameNewAgent", "Plaque onAdShow");
                        }

                        @Override
                        public void onAdClicked() {
                            adInstance.onClick();
                            Log.i("VigameNewAgent", "Plaque onAdClicked");
                        }

                        @Override
                        public void onAdClose() {
                            // Open success is reported at close rather than at show; the show only
                            // marks the instance shown.
                            adInstance.onOpenSuccess();
                            adInstance.finishShow();
                            Log.i("VigameNewAgent", "Plaque onAdClose");
                        }
                    });
        } else {
            // Reached when nothing is stored for this id: never loaded, load failed, or already
            // opened once.
            adInstance.onOpenFail("", "interstitial is null");
        }
    }

    public void loadNativeData(final AdInstance adInstance) {
        AdLoader loader = new AdLoader(AppHolder.getInstance().getApplication(),
                adInstance.getCode());
        // Requests a single ad; MsgLoadCallback turns the result into NativeAdData or a load
        // failure.
        loader.loadAds(1, new MsgLoadCallback(this, adInstance));
    }

    public void openIcon(final AdInstance adInstance, final AdContainer container) {
        Log.i("VigameNewAgent", "open " + adInstance.getType() + ",id" + adInstance.getId());
        if (container == null || container.getActivity() == null) {
            Log.i("VigameNewAgent", adInstance.getType() + "ADContainer is null");
            adInstance.onOpenFail("", "ADContainer is null");
            return;
        }

        View view = iconViews.get(adInstance.getId());
        // -2 equals FrameLayout.LayoutParams.WRAP_CONTENT, so a missing width or height makes the
        // view wrap its content. x and y also start at -2, which then acts as a margin value.
        int x = -2, y = -2, width = -2, height = -2;
        if (view != null) {
            String valueString = "";

            valueString = adInstance.getParam("width");
            // An empty parameter keeps the default, and a non-numeric one throws
            // NumberFormatException. For example, width "300" with an empty height gives
            // LayoutParams(300, -2).
            if (valueString.length() > 0) {
                width = Integer.parseInt(valueString);
            }

            valueString = adInstance.getParam("height");
            if (valueString.length() > 0) {
                height = Integer.parseInt(valueString);
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);

            valueString = adInstance.getParam("x");
            if (valueString.length() > 0) {
                x = Integer.parseInt(valueString);
            }

            valueString = adInstance.getParam("y");
            if (valueString.length() > 0) {
                y = Integer.parseInt(valueString);
            }
            // Left and top margins come from x and y, while right and bottom are -1. For example,
            // x "20" with an empty y gives margins (20, -2, -1, -1).
            params.setMargins(x, y, -1, -1);
            Log.i("VigameNewAgent", "open " + adInstance.getType() + " ,x=" + x + ",y=" + y + ",width=" + width + ",height=" + height);
            // The SDK view is wrapped in its own FrameLayout at the given margins, and this
            // wrapper is what the container receives.
            FrameLayout frameLayout = new FrameLayout(AppHolder.getInstance().getApplication());

            final String role = Utils.getValueSafely(adInstance.getParams(), "positionName");

            // Only the positionName values "chouj" and "mini_video" assign a fixed resource id to
            // the view; any other value leaves its id unchanged.
            if (!TextUtils.isEmpty(role)) {
                if ("chouj".equals(role)) {
                    view.setId(ResIds.dn_id_icon_chouj);
                } else if ("mini_video".equals(role)) {
                    view.setId(ResIds.dn_id_icon_mini_video);
                }
            }

            frameLayout.addView(view, params);

            // The wrapper replaces the raw view in the map, so closeIcon later removes the
            // wrapper, together with the ad view, from the container.
            iconViews.put(adInstance.getId(), frameLayout);
            container.addAdView(frameLayout, "icon");
            adInstance.onOpenSuccess();

        } else {
            Log.i("VigameNewAgent", "open " + adInstance.getType() + " failed," + adInstance.getType() + " view is null,id" + adInstance.getId());
            adInstance.onOpenFail("", adInstance.getType() + " view is null");
        }
    }

    public void loadRewardVideo(final AdInstance adInstance) {
        RewardVideoAd rewardVideoAd = new RewardVideoAd(AppHolder.getInstance().getApplication(), adInstance.getCode());
        // Stored before loading finishes, so openRewardVideo finds the object even if onAdLoaded
        // has not yet arrived.
        rewardVideoAds.put(adInstance.getId(), rewardVideoAd);
        rewardVideoAd.setLoadListener(new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdError(String errorMsg) {
                adInstance.onLoadFail2("", errorMsg);
                Log.i("VigameNewAgent", "RewardVideo load failed,errorMsg=" + errorMsg);
                // Removed on error so that a later open reports "rewardVideo is null" instead of
                // using a failed object.
                rewardVideoAds.remove(adInstance.getId());
            }

            @Override
            public void onAdLoaded() {
                Log.i("VigameNewAgent", "RewardVideo loaded");
                adInstance.onLoadSuccess();
            }
        });
    }

    public void closeBanner(final AdInstance adInstance) {
        Log.i("VigameNewAgent", "closeBanner");
        // finishShow runs before the view is looked up, so the instance is finished even when no
        // banner view is stored for this id.
        adInstance.finishShow();
        View view = bannerViews.get(adInstance.getId());
        ViewUtils.removeView(view);
        bannerViews.remove(adInstance.getId());
    }

    public void openRewardVideo(final AdInstance adInstance, AdContainer container) {
        // Removed at once, so each loaded reward video can be opened only once. The container is
        // not used here.
        RewardVideoAd rewardVideoAd = rewardVideoAds.get(adInstance.getId());
        rewardVideoAds.remove(adInstance.getId());
        // Reset before any events, so completion left over from an earlier video cannot mark this
        // one successful.
        videoComplete = false;
        if (rewardVideoAd != null) {
            rewardVideoAd.setEventListener(new RewardVideoAd.RewardVideoEventListener() {
                @Override
                public void onAdShow() {
                    Log.i("VigameNewAgent", "RewardVideo onVideoShow");
                    adInstance.markShown();
                }

                @Override
                public void onVideoStart() {
                    Log.i("VigameNewAgent", "RewardVideo onVideoStart");
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoComplete() {
                    Log.i("VigameNewAgent", "RewardVideo onVideoFinished");
                    // Set before onReward so that onAdClose, which fires later, sees completion
                    // and reports success.
                    videoComplete = true;
                    adInstance.onReward();
                }

                @Override
                public void onAdClicked() {
                    Log.i("VigameNewAgent", "RewardVideo onAdClicked");
                    adInstance.onClick();
                }

                @Override
                public void onAdClose() {
                    Log.i("VigameNewAgent", "RewardVideo onAdClose");
                    // Closing before onVideoComplete reports a failed open with "Video is not
                    // complete", even though the video was shown.
                    if (videoComplete) {
                        adInstance.onOpenSuccess();
                    } else {
                        adInstance.onOpenFail("", "Video is not complete");
                    }
                    // finishShow follows the open result in both branches.
                    adInstance.finishShow();
                }
            });
        } else {
            adInstance.onOpenFail("", "rewardVideo is null");
        }
    }

    public void loadPlaqueVideo(final AdInstance adInstance) {
        InterstitialVideoAd interstitialVideoAd = new InterstitialVideoAd(AppHolder.getInstance().getApplication(), adInstance.getCode());
        // Stored before loading finishes, just as loadRewardVideo does.
        plaqueVideoAds.put(adInstance.getId(), interstitialVideoAd);
        interstitialVideoAd.setLoadListener(new InterstitialVideoAd.AdLoadListener() {
            @Override
            public void onAdLoaded() {
                Log.i("VigameNewAgent", "PlaqueVideo load success");
                // markDataLoading comes before onLoadSuccess, the same order used for plain
                // interstitials.
                adInstance.markDataLoading();
                adInstance.onLoadSuccess();
            }

            @Override
            public void onAdError(String errorMsg) {
                Log.i("VigameNewAgent", "PlaqueVideo load failed,errorMsg:" + errorMsg);
                adInstance.onLoadFail2("", errorMsg);
                plaqueVideoAds.remove(adInstance.getId());
            }
        });
    }

    public void loadPlaque(final AdInstance adInstance) {
        // The listener is attached before the ad is put into plaqueAds.
        final PlaqueAd plaqueAd = new PlaqueAd(AppHolder.getInstance().getApplication(), adInstance.getCode());

        plaqueAd.setLoadListener(new PlaqueAd.PlaqueLoadListener() {

            @Override
            public void onAdLoaded() {
                Log.i("VigameNewAgent", "Plaque load success");
                adInstance.markDataLoading();
                adInstance.onLoadSuccess();
            }

            @Override
            public void onAdError(String errorMsg) {
                Log.i("VigameNewAgent", "Plaque load failed,errorMsg:" + errorMsg);
                adInstance.onLoadFail2("", errorMsg);
                // Removed on error so that openInterstitial reports "interstitial is null" for
                // this id.
                plaqueAds.remove(adInstance.getId());
            }

        });

        plaqueAds.put(adInstance.getId(), plaqueAd);
    }

    public void closeMsg(final AdInstance adInstance) {
        Log.i("VigameNewAgent", "Msg CloseMsg");
        // Only ends the instance's show; this method does not touch the native ad or its bound
        // view.
        adInstance.finishShow();
    }

    public void openVideoInterstitial(AdInstance adInstance, AdContainer container) {
        // Removed before the container check, as in openInterstitial, so a missing container also
        // discards the loaded video.
        InterstitialVideoAd interstitialVideoAd = plaqueVideoAds.get(adInstance.getId());
        plaqueVideoAds.remove(adInstance.getId());
        if (container == null || container.getActivity() == null) {
            Log.i("VigameNewAgent", "VideoInterstitial ADContainer is null");
            adInstance.onOpenFail("", "ADContainer is null");
            return;
        }
        if (interstitialVideoAd != null) {
            interstitialVideoAd.setEventListener(new InterstitialVideoAd.InterstitialEventListener() {
                @Override
                public void onAdShow() {
                    Log.i("VigameNewAgent", "PlaqueVideo onAdShow");
                    adInstance.markShown();
                }

                @Override
                public void onAdClicked() {
                    Log.i("VigameNewAgent", "PlaqueVideo onAdClicked");
                    adInstance.onClick();
                }

                @Override
                public void onAdClose() {
                    Log.i("VigameNewAgent", "PlaqueVideo onAdClose");
                    // As with plain interstitials, success is reported only when the ad closes.
                    adInstance.onOpenSuccess();
                    adInstance.finishShow();
                }
            });
        } else {
            adInstance.onOpenFail("", "interstitial video is null");
        }
    }

    public void closeIcon(AdInstance adInstance) {
        Log.i("VigameNewAgent", "Close " + adInstance.getType() + ",id" + adInstance.getId());
        // The stored view is the wrapper after openIcon, or the raw SDK view if the icon was
        // loaded but never opened.
        View view = iconViews.get(adInstance.getId());
        if (view != null) {
            iconViews.remove(adInstance.getId());
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        // Called even when no view was stored, so the instance always ends its show.
        adInstance.finishShow();
    }

    public void showUnsupported(final AdInstance adInstance, AdContainer container) {
        // The same fixed text is logged and passed as the failure reason; no SDK call is made.
        String msg = "不支持在模块里面展示";
        Log.i("VigameNewAgent", msg);
        adInstance.onOpenFail("", msg);
    }

}
