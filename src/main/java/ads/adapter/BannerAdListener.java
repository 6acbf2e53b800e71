/*
 * Handles the result of a banner feed-ad request. On success it copies the first returned ad into
 * a NativeAdData and builds a BannerAdView inside a 50dp bottom-aligned FrameLayout. It then
 * attaches that wrapper to the given AdContainer, or to the current activity when there is no
 * container. FeedAdManager.openBanner hands this listener to loadFeedAd, and the listener reads
 * that manager's bannerShowing flag and bannerContainers map, so a banner closed before loading
 * finishes is never attached. It also passes itself to BannerRenderListener and
 * BannerDislikeCallback, which reach the manager and AdInstance through its public fields.
 */
package ads.adapter;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ad.model.AppHolder;
import ads.core.ad.nat.BannerAdView;
import ads.core.ad.nat.NativeAdData;
import ads.core.util.view.DisplayUtil.DensityUtils;

public class BannerAdListener implements TTAdNative.FeedAdListener {
    /**
     * BannerDislikeCallback and BannerRenderListener read these fields to close the banner or
     * report events for the same instance.
     */
    public final FeedAdManager feedAdManager;
    public final AdInstance adInstance;
    public final AdContainer container;

    public BannerAdListener(FeedAdManager feedAdManager, AdInstance adInstance, AdContainer adContainer) {
        this.feedAdManager = feedAdManager;
        this.adInstance = adInstance;
        this.container = adContainer;
    }

    @Override
    public void onError(int code, String message) {
        Log.i("HeadlineMessageNative", "Banner load failed.errorCode:"
                + code + ",errorMsg:" + message);
        // This listener serves openBanner, where loading and showing are one step, so a load error
        // is reported as an open failure with the numeric code turned into a string.
        adInstance.onOpenFail(String.valueOf(code), message);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        adInstance.markDataLoading();
        // A null or empty list returns after markDataLoading with neither an open success nor an
        // open failure callback.
        if (ads == null || ads.isEmpty()) {
            return;
        }
        // Only the first ad is used; any further ads in the list are ignored.
        TTNativeAd ttFeedAd = ads.get(0);
        final NativeAdData nativeAd =
                new NativeAdData(AppHolder.getInstance().getApplication(), adInstance);
        nativeAd.setSourceAd(ttFeedAd);
        nativeAd.setLogo(ttFeedAd.getAdLogo());
        nativeAd.setTitle(ttFeedAd.getTitle());
        nativeAd.setDescription(ttFeedAd.getDescription());
        nativeAd.setButtonText(ttFeedAd.getButtonText());
        // The icon falls back to the first image of the image list when the ad has no icon URL;
        // with neither, the open fails and nothing is shown. Example: icon null and image list
        // [img] gives img's URL.
        TTImage icon = null;
        if (ttFeedAd.getIcon() != null && ttFeedAd.getIcon().getImageUrl() != null) {
            icon = ttFeedAd.getIcon();
        } else if (ttFeedAd.getImageList() != null && ttFeedAd.getImageList().size() > 0 && ttFeedAd.getImageList().get(0) != null) {
            icon = ttFeedAd.getImageList().get(0);
        } else {
            adInstance.onOpenFail("", "Native banner icon url is empty");
            Log.e("HeadlineMessageNative", "Native banner icon url is empty");
            return;
        }
        nativeAd.setIconUrl(icon.getImageUrl());
        nativeAd.setInteractionListener(new BannerRenderListener(this, ttFeedAd));

        Log.d("HeadlineMessageNative", "ad.getButtonText()");

        // If closeBanner ran while the request was in flight, bannerShowing is false and the
        // loaded ad is dropped without calling onOpenSuccess or onOpenFail.
        if (!FeedAdManager.isBannerShowing(feedAdManager)) return;

        final BannerAdView bannerAdView =
                new BannerAdView(AppHolder.getInstance().getApplication());
        bannerAdView.setup(nativeAd, false, false);
        // The banner's close button only shows this dialog; the banner is removed only once the
        // user picks a reason, in BannerDislikeCallback.onSelected.
        TTAdDislike ttAdDislike = ttFeedAd.getDislikeDialog(container.getActivity());
        ttAdDislike.setDislikeInteractionCallback(new BannerDislikeCallback(this));

        bannerAdView.setClickCloseListener(new BannerAdView.CloseClickListener() {
            @Override
            public void onClose() {
                ttAdDislike.showDislikeDialog();
            }
        });
        // This full-width, 50dp-high wrapper, not the BannerAdView itself, is what closeBanner
        // later removes.
        FrameLayout container2 = new FrameLayout(AppHolder.getInstance().getApplication());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(AppHolder.getInstance().getApplication(), 50.0F));
        layoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        container2.addView(bannerAdView, layoutParams);
        // With no container, the wrapper goes straight onto the current activity's content with
        // the same layout params.
        if (container != null) {
            container.addAdView(container2, "natBanner");
        } else {
            AppHolder.getInstance().getCurrentActivity().addContentView(container2, layoutParams);
        }
        List<View> clickViews = new ArrayList<>();
        clickViews.add(bannerAdView);
        nativeAd.registerView(bannerAdView, clickViews, layoutParams);

        // Stored by AdInstance id so closeBanner can find this wrapper; a second banner with the
        // same id replaces the earlier entry.
        FeedAdManager.getBannerContainers(feedAdManager).put(adInstance.getId(), container2);
        adInstance.onOpenSuccess();
    }
}
