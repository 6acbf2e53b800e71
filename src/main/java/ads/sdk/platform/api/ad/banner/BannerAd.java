/*
 * Loads one self-served ad through AdLoader and, on success, builds a horizontal banner row in
 * code. It binds the ad's interaction events to the row and hands the view to the listener through
 * onAdOpened. Nothing is shown here: the listener receives the finished view and decides where it
 * goes. Load failures go to onError with the loader's message.
 */
package ads.sdk.platform.api.ad.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.ad.sdk.core.AdLauncher;
import app.ad.sdk.core.AdResources;
import app.nativead.AdLoader;
import app.nativead.NativeAd;

/** A self-served banner: a row of icon, title and description with a close button. */
public class BannerAd {

    public interface BannerListener {
        void onShow();

        void onAdOpened(View view);

        void onClick();

        void onError(String errorMsg);

        void onClose();
    }

    private final Context context;
    private final String code;

    public BannerAd(Context context, String code) {
        this.context = context;
        this.code = code;
    }

    /** Loads the material and hands over its banner view, ready to be added. */
    public void load(final BannerListener listener) {
        new AdLoader(context, code).loadAds(1, new AdLoader.LoadCallback() {
            @Override
            public void onLoad(List<NativeAd> ads) {
                NativeAd ad = ads.get(0);
                // One size drives the layout: the row's minimum height and the icon's square both
                // use it, and the close button gets half of it on each side.
                int size = (int) AdLauncher.toPx(context, 50);
                LinearLayout banner = new LinearLayout(context);
                banner.setGravity(Gravity.CENTER_VERTICAL);
                banner.setBackgroundColor(Color.WHITE);
                banner.setMinimumHeight(size);
                ImageView icon = new ImageView(context);
                icon.setImageBitmap(ad.getIcon());
                banner.addView(icon, new LinearLayout.LayoutParams(size, size));
                TextView text = new TextView(context);
                text.setTextColor(Color.BLACK);
                // The description goes on a second line only when it is non-null. For example, a
                // title and a desc give "title\ndesc", while a null desc gives just the title.
                text.setText(ad.getTitle() + (ad.getDesc() != null ? "\n" + ad.getDesc() : ""));
                banner.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                ImageView close = new ImageView(context);
                close.setImageResource(AdResources.vigame_video_close);
                // Tapping close only reports onClose. The banner is not removed here, so the
                // listener must take it out of its parent.
                close.setOnClickListener(v -> listener.onClose());
                banner.addView(close, new LinearLayout.LayoutParams(size / 2, size / 2));
                // The banner is bound before it is handed over, so the view the listener receives
                // already reports onShow and onClick.
                ad.bindView(banner, new AdLoader.InteractionListener() {
                    @Override
                    public void onShow() {
                        listener.onShow();
                    }

                    @Override
                    public void onClick() {
                        listener.onClick();
                    }
                });
                listener.onAdOpened(banner);
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }
}
