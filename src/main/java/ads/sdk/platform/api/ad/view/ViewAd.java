/*
 * Loads one ad through AdLoader and turns it into a view: a FrameLayout holding the ad's icon
 * bitmap, with the ad's title as the icon's content description. The frame is bound to the ad, so
 * the loader's show and click events reach the caller's ViewAdListener. The listener hears
 * onAdLoaded with the finished view, or onLoadFailed with the loader's error text.
 */
package ads.sdk.platform.api.ad.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import app.nativead.AdLoader;
import app.nativead.NativeAd;

/** A self-served icon ad: the material's icon as a view that reports its show and click. */
public class ViewAd {

    public interface ViewAdListener {
        void onLoadFailed(String errorMsg);

        void onAdLoaded(View view);

        void onAdShow();

        void onAdClicked();
    }

    private final Context context;
    private final String code;

    public ViewAd(Context context, String code) {
        this.context = context;
        this.code = code;
    }

    public void load(final ViewAdListener listener) {
        // Asks for exactly one ad. The code chooses what the loader fetches for this context.
        new AdLoader(context, code).loadAds(1, new AdLoader.LoadCallback() {
            @Override
            public void onLoad(List<NativeAd> ads) {
                NativeAd ad = ads.get(0);
                FrameLayout view = new FrameLayout(context);
                ImageView icon = new ImageView(context);
                icon.setImageBitmap(ad.getIcon());
                icon.setContentDescription(ad.getTitle());
                // The icon fills the frame, so the bound frame and the visible icon cover the same
                // area.
                view.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Binding happens before onAdLoaded, so the view is already wired for show and
                // click events when the caller attaches it.
                ad.bindView(view, new AdLoader.InteractionListener() {
                    @Override
                    public void onShow() {
                        listener.onAdShow();
                    }

                    @Override
                    public void onClick() {
                        listener.onAdClicked();
                    }
                });
                listener.onAdLoaded(view);
            }

            @Override
            public void onError(String error) {
                listener.onLoadFailed(error);
            }
        });
    }
}
