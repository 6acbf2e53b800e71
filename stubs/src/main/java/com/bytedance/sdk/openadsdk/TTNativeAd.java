// Stand-in: a TT self-rendered ad: its texts and pictures for the app to lay out. The app registers its views:
// "show" fires when the container is attached, clicks come from the registered views.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    final Creative creative;
    private boolean shown;

    TTNativeAd(Creative creative) {
        this.creative = creative;
    }

    /**
     * A solid block in the ad's colour, not the network's logo image that the SDK returns.
     */
    public Bitmap getAdLogo() {
        return creative.bitmap(24, 12);
    }

    public String getTitle() {
        return creative.title;
    }

    public String getDescription() {
        return creative.description();
    }

    public String getButtonText() {
        return "Open";
    }

    public TTImage getIcon() {
        return creative.icon;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(creative.image);
    }

    /**
     * The activity is ignored because this dislike shows no dialog; the SDK hosts its dialog on
     * it.
     */
    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike();
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(clicked -> listener.onAdCreativeClick(clicked, this));
            }
        }
        Creative.onAttach(container, () -> {
            if (!shown) {
                shown = true;
                listener.onAdShow(this);
            }
        });
    }

    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        registerViewForInteraction(container, Collections.singletonList(clickView), null, listener);
    }
}
