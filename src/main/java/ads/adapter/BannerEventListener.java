/*
 * Forwards the ad SDK's event callbacks for a shown banner to the ad instance of its load
 * listener, writing a log line for each event.
 */
package ads.adapter;

import android.util.Log;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class BannerEventListener implements NativeADEventListener {
    public final BannerLoadListener loadListener;

    public BannerEventListener(BannerLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onADExposed() {
        Log.i(GdtNativeRenderer.getLogTag(loadListener.renderer), "renderer banner open success");
        // Exposure, not insertion of the view, is what reports the banner as seen to the instance.
        loadListener.instance.onExposure();

    }

    @Override
    public void onADClicked() {
        loadListener.instance.onClick();
        Log.i(GdtNativeRenderer.getLogTag(loadListener.renderer), "renderer banner click");
    }

    @Override
    public void onADError(AdError adError) {
        Log.e(GdtNativeRenderer.getLogTag(loadListener.renderer), "Banner open Error. " + "errorCode:" + adError.getErrorCode() + ",  errorMsg:" + adError.getErrorMsg());
        // The numeric error code is turned into text because the show-failure report takes string
        // codes; status changes below are only logged.
        loadListener.instance.onShowFail("" + adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onADStatusChanged() {
        Log.d(GdtNativeRenderer.getLogTag(loadListener.renderer), "banner onADStatusChanged: ");
    }
}
