/*
 * Renders one native ad card per render call. A random template type chooses the Holder, the
 * holder inflates its layout, and the ad's title, description, button text, icon and media view
 * are copied into whichever views that template has. The card's root is then added to parent.
 * Last, the ad's registerViews callback receives the holder's clickable views.
 */
package app.sdk.adkit.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ad.core.base.nativead.image.AdImageLoader;
import ad.core.base.nativead.view.data.AdData;
import ad.core.base.nativead.view.renderer.AdViewRenderer;
import app.ads.nativetemplate.NativeAdImageTextHolder;
import app.ads.nativetemplate.NativeAdMediaHolder;
import app.ads.nativetemplate.NativeAdTemplateFactory;
import app.ads.nativetemplate.NativeAdVideoHolder;

/**
 * The feed card renderer: it picks a template type at random, builds its holder (1 image and text, 2 media
 * picture, 3 media video), fills the holder's views with the ad's data and registers its clickable views.
 */
public final class NativeAds implements AdViewRenderer {

    /** The views of one card template; a template without a view leaves its getter null. */
    public abstract static class Holder {
        public TextView getCallToActionView() {
            return null;
        }

        public TextView getHeadlineView() {
            return null;
        }

        public ImageView getImageView() {
            return null;
        }

        public TextView getTitleView() {
            return null;
        }

        /**
         * Unlike the optional getters, this is used without a null check whenever the ad has a
         * media view, so a template must supply one in that case.
         */
        public abstract ViewGroup getMediaView();

        /**
         * render calls this before any getter and adds getRootView to parent itself afterwards.
         */
        public abstract void inflate(Context context, ViewGroup parent);

        public abstract List<View> getClickableViews();

        public abstract View getRootView();
    }

    /**
     * Type 1 gives the image-and-text holder and 2 the media holder. Any other value, 3 included,
     * gives the video holder.
     */
    public static Holder createHolder(int templateType) {
        switch (templateType) {
            case 1:
                return new NativeAdImageTextHolder();
            case 2:
                return new NativeAdMediaHolder();
            default:
                return new NativeAdVideoHolder();
        }
    }

    @Override
    public View render(Context context, ViewGroup parent, AdData data) {
        Holder holder = createHolder(NativeAdTemplateFactory.instance.getRandomTemplateType());
        holder.inflate(context, parent);
        // The headline view gets the ad's title, while the title view gets its description.
        setText(holder.getHeadlineView(), data.getTitle());
        setText(holder.getTitleView(), data.getDescription());
        setText(holder.getCallToActionView(), data.getButtonText());
        // Only the icon URL is loaded, and only into templates that have an image view.
        if (holder.getImageView() != null) {
            AdImageLoader.Companion.getInstance().loadImage(holder.getImageView(), data.getIconUrl());
        }
        if (data.getMediaView() != null) {
            holder.getMediaView().addView(data.getMediaView());
        }
        parent.addView(holder.getRootView());
        // An ad without registerViews skips registration. Otherwise it receives the clickable
        // views once the root is already in parent.
        if (data.getRegisterViews() != null) {
            data.getRegisterViews().invoke(holder.getClickableViews());
        }
        // The returned root is already a child of parent, so callers must not add it again;
        // Android rejects a view that already has a parent.
        return holder.getRootView();
    }

    /**
     * Templates without the view are skipped, and null text is passed through unchanged.
     */
    private static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
