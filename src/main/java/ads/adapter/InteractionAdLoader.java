/*
 * Receives the interstitial load requested by HeadlineAdManager.loadInterstitial. It reports load
 * errors to the AdInstance and, on success, wires a PlaqueAdListener to the first ad and renders
 * it; storing the ad and reporting load success wait for that listener's render callback.
 */
package ads.adapter;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.model.AdInstance;

public class InteractionAdLoader implements TTAdNative.NativeExpressAdListener{
    /**
     * Read by PlaqueAdListener to reach the manager's maps and the instance's callbacks.
     */
    public final HeadlineAdManager manager;
    public final AdInstance adInstance;
    public InteractionAdLoader(HeadlineAdManager adManager, AdInstance instance) {
        manager = adManager;
        adInstance = instance;
    }

    @Override
    public void onError(int code, String message) {
        Log.e("HeadlineExpress","Plaque load failed.errorCode=" + code + ",Msg=" + message);
        adInstance.onLoadFail2(String.valueOf(code), message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        adInstance.markDataLoading();
        // An empty list or a null first entry counts as a load failure; only the first ad is used.
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            adInstance.onLoadFail2("", "Data is null");
            return;
        }
        TTNativeExpressAd ttNativeExpressAd = list.get(0);
        Log.i("HeadlineExpress","Express Plaque load success");
        ttNativeExpressAd.setExpressInteractionListener(new PlaqueAdListener(this, ttNativeExpressAd));
        ttNativeExpressAd.render();
    }
}
