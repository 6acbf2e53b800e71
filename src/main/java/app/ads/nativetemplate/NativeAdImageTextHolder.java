/*
 * Binds the image-and-text native ad layout to the view slots of the ad kit holder. inflate
 * creates the binding, and every getter then hands back one of its views. The binding field starts
 * null, so inflate must run before any getter or a NullPointerException follows.
 */
package app.ads.nativetemplate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.ads.feed.card.nativead.databinding.NfAdTmplImageTextBinding;

import app.sdk.adkit.render.NativeAds;
import kotlin.collections.CollectionsKt;

public final class NativeAdImageTextHolder extends NativeAds.Holder {
    /**
     * Set only by inflate, so each new inflate swaps every view the getters return.
     */
    public NfAdTmplImageTextBinding binding;

    @Override
    public TextView getCallToActionView() {
        return binding.btn;
    }

    @Override
    public TextView getHeadlineView() {
        return binding.headlineView;
    }

    @Override
    public ImageView getImageView() {
        return binding.imageView;
    }

    @Override
    public TextView getTitleView() {
        return binding.title;
    }

    @Override
    public ViewGroup getMediaView() {
        return binding.image1;
    }

    @Override
    public void inflate(Context context, ViewGroup parent) {
        // Passing false keeps the new root detached from parent, which here only supplies layout
        // parameters.
        binding = NfAdTmplImageTextBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    @Override
    public List<View> getClickableViews() {
        // A new list is built on each call, and unlike the media holder it includes the root with
        // the title, media container and button.
        return CollectionsKt.mutableListOf(new View[]{
            binding.title,
            binding.image1,
            binding.btn,
            binding.getRoot()
        });
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }
}
