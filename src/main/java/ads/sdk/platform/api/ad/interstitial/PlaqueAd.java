/*
 * Runs an interstitial in two steps. setLoadListener loads one ad into material. show later builds
 * a card from that ad and lays it over the activity's content in a dimmed, full-screen layer. The
 * card is bound so that showing and clicks reach the listener. The close button removes the layer,
 * releases the material and reports onAdClose.
 */
package ads.sdk.platform.api.ad.interstitial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ads.core.util.view.DisplayUtil;
import app.ad.sdk.core.AdLauncher;
import app.ad.sdk.core.AdResources;
import app.nativead.AdLoader;
import app.nativead.NativeAd;

/** A self-served interstitial: a card over the activity's content, closed by its close button. */
public class PlaqueAd {

    public interface PlaqueLoadListener {
        void onAdLoaded();

        void onAdError(String errorMsg);
    }

    public interface PlaqueListener {
        void onAdShow();

        void onAdClicked();

        void onAdClose();
    }

    private final Context context;
    private final String code;
    /**
     * Null until a load succeeds. show uses it without a check, so show must only be called after
     * onAdLoaded.
     */
    private NativeAd material;

    public PlaqueAd(Context context, String code) {
        this.context = context;
        this.code = code;
    }

    /** Loads the material and tells the listener. */
    public void setLoadListener(final PlaqueLoadListener listener) {
        new AdLoader(context, code).loadAds(1, new AdLoader.LoadCallback() {
            @Override
            public void onLoad(List<NativeAd> ads) {
                material = ads.get(0);
                listener.onAdLoaded();
            }

            @Override
            public void onError(String error) {
                listener.onAdError(error);
            }
        });
    }

    public void show(Activity activity, final PlaqueListener listener) {
        final FrameLayout layer = new FrameLayout(activity);
        // Puts translucent black behind the card. Because the layer is clickable, it takes the
        // touches outside the card, so the content beneath cannot be used.
        layer.setBackgroundColor(0x99000000);
        layer.setClickable(true);
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        // All card sizes derive from this padding: the close button is 2 pads square and the
        // picture 16 by 12 pads. For example, a 30 px pad gives a 60 px close button and a 480 by
        // 360 picture.
        int pad = (int) AdLauncher.toPx(activity, 12);
        card.setPadding(pad, pad, pad, pad);
        ImageView close = new ImageView(activity);
        close.setImageResource(AdResources.vigame_video_close);
        card.addView(close, new LinearLayout.LayoutParams(pad * 2, pad * 2, 0));
        ImageView image = new ImageView(activity);
        image.setImageBitmap(material.getIcon());
        card.addView(image, new LinearLayout.LayoutParams(pad * 16, pad * 12));
        TextView title = new TextView(activity);
        title.setTextColor(Color.BLACK);
        title.setText(material.getTitle());
        card.addView(title);
        layer.addView(card, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        close.setOnClickListener(v -> {
            // The order is fixed: the layer leaves the screen, the material is released, and only
            // then is the listener told.
            DisplayUtil.ViewUtils.removeView(layer);
            material.release();
            listener.onAdClose();
        });
        material.bindView(card, new AdLoader.InteractionListener() {
            @Override
            public void onShow() {
                listener.onAdShow();
            }

            @Override
            public void onClick() {
                listener.onAdClicked();
            }
        });
        // The layer is attached last, after the card has been bound.
        activity.addContentView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
