/*
 * Gives feed ads one shared AdHelper, which turns loaded native data into a splash by loading its
 * first picture and then showing NativeSplashAd.
 */
package ads.adapter;

import android.graphics.Bitmap;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ads.core.ad.nat.NativeAdData;
import ads.core.tools.common.image.ImageLoader;

/** Hands the feed ads the helpers that show them in other forms. */
public final class ProviderHost {
    private static final AdHelper AD_HELPER = new AdHelper();

    private ProviderHost() {
    }

    public static AdHelper getAdHelper() {
        return AD_HELPER;
    }

    /** Shows loaded feed ad data as a native splash: its first picture, then NativeSplashAd. */
    public static final class AdHelper {
        public void showSplash(final AdContainer container, final AdInstance instance, final NativeAdData data) {
            // When there are no pictures the url is null, and the loader's handling of null
            // decides which callback runs.
            String url = data.getImageUrls().isEmpty() ? null : data.getImageUrls().get(0);
            new ImageLoader().load(container.getActivity(), url, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onLoadSuccess(String u, Bitmap bitmap) {
                    // The source ad is cast to TTNativeAd, so this path expects data from that
                    // SDK.
                    NativeSplashAd.getInstance().show(container, (TTNativeAd) data.getTtAd(), instance, bitmap);
                }

                @Override
                public void onLoadFail(String u, String msg) {
                    // The failure is reported first; then the show is closed out.
                    instance.onOpenFail("", "Splash picture load failed");
                    instance.finishShow();
                }
            });
        }
    }
}
