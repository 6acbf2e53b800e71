/*
 * Forwards SDK interaction events for a registered banner to its AdInstance, reached through the
 * render listener and then the banner listener. Both click callbacks report the same onClick, so
 * creative clicks and general clicks count alike. An impression calls markShown.
 */
package ads.adapter;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

public class BannerInteractionListener implements TTNativeAd.AdInteractionListener {
    public final BannerRenderListener renderListener;

    public BannerInteractionListener(BannerRenderListener renderListener) {
        this.renderListener = renderListener;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        Log.i("HeadlineMessageNative", "Native banner clicked 1");
        renderListener.adListener.adInstance.onClick();
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        Log.i("HeadlineMessageNative", "Native banner clicked 1");
        renderListener.adListener.adInstance.onClick();
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        Log.i("HeadlineMessageNative", "Native banner open");
        renderListener.adListener.adInstance.markShown();
    }


}
