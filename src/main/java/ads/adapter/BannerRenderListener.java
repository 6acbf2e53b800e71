/*
 * Bridges NativeData view registration to the ad SDK. When the banner view is registered, it
 * registers the same view group with the ad, passes the custom view list as both the click views
 * and the creative views, and attaches a BannerInteractionListener built on this object.
 */
package ads.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.vimedia.ad.nat.NativeData;

import java.util.List;

public class BannerRenderListener implements NativeData.RegisterViewListener {
    public final BannerAdListener adListener;
    public final TTNativeAd ad;

    public BannerRenderListener(BannerAdListener adListener, TTNativeAd ttFeedAd) {
        this.adListener = adListener;
        this.ad = ttFeedAd;
    }

    @Override
    public void onRegisterView(ViewGroup viewGroup, List<View> customViewList, FrameLayout.LayoutParams layoutParams) {
        ad.registerViewForInteraction(viewGroup, customViewList, customViewList,
                new BannerInteractionListener(this));
    }
}
