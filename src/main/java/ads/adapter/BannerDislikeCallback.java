/*
 * Reacts to the banner's dislike dialog: picking any reason closes the banner through
 * FeedAdManager.closeBanner, showing the dialog marks the AdInstance shown, and cancelling does
 * nothing.
 */
package ads.adapter;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class BannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final BannerAdListener adListener;

    public BannerDislikeCallback(BannerAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        adListener.feedAdManager.closeBanner(adListener.adInstance);
    }

    @Override
    public void onShow() {
        adListener.adInstance.markShown();
    }
}
