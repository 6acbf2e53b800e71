/*
 * Handles render and interaction events for one interstitial ad, reaching the manager and
 * AdInstance through its InteractionAdLoader. A successful render stores the ad in
 * interstitialAds, marks it not yet shown in expressAdShown, and reports load success. onAdShow
 * sets the flag to true. onAdDismiss reports open success or failure from the flag, then clears it
 * and calls closeInterstitial. A render failure is reported as a load failure and the ad is never
 * stored.
 */
package ads.adapter;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class PlaqueAdListener implements TTNativeExpressAd.AdInteractionListener {

    public final TTNativeExpressAd ad;
    public final InteractionAdLoader loader;
    public PlaqueAdListener(InteractionAdLoader adLoader, TTNativeExpressAd ttNativeExpressAd) {
        loader = adLoader;
        ad = ttNativeExpressAd;
    }
    @Override
    public void onAdClicked(View view, int i) {
        loader.adInstance.onClick();
        Log.i("HeadlineExpress","Express Plaque clicked");
    }

    @Override
    public void onAdDismiss() {
        Log.i("HeadlineExpress","Express closed");
        // Relies on the entry written by onRenderSuccess for this id: true after onAdShow, false
        // if the ad was dismissed without being shown.
        if (loader.manager.expressAdShown.get(loader.adInstance.getId())) {
            loader.adInstance.onOpenSuccess();
        } else {
            loader.adInstance.onOpenFail("", "ad is not show success");
        }
        loader.manager.expressAdShown.remove(loader.adInstance.getId());
        loader.manager.closeInterstitial(loader.adInstance);
    }

    @Override
    public void onAdShow(View view, int i) {
        loader.manager.expressAdShown.put(loader.adInstance.getId(), true);
        loader.adInstance.markShown();
        Log.i("HeadlineExpress","Express Plaque open success");
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        loader.adInstance.onLoadFail2(String.valueOf(i), s);
        Log.e("HeadlineExpress","Express Plaque render fail");
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        Log.i("HeadlineExpress","Express Plaque render success");
        loader.adInstance.onLoadSuccess();
        // Storing the ad here is what lets openIntersitial find it; until then, opening reports
        // "expressAd is null".
        loader.manager.interstitialAds.put(loader.adInstance.getId(), ad);
        loader.manager.expressAdShown.put(loader.adInstance.getId(), false);
    }
}
