/*
 * Binds the media-style native ad layout to the ad kit holder slots. The title view serves as the
 * headline and a small icon image fills the image slot. Getters read the binding that inflate
 * creates, so inflate has to run first.
 */
package app.ads.nativetemplate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.ads.feed.card.nativead.databinding.NfAdTmplMediaPBinding;

import app.sdk.adkit.render.NativeAds;
import kotlin.collections.CollectionsKt;

public final class NativeAdMediaHolder extends NativeAds.Holder {
    public NfAdTmplMediaPBinding binding;

    @Override
    public TextView getCallToActionView() {
        return binding.btn;
    }

    @Override
    public TextView getHeadlineView() {
        return binding.title;
    }

    @Override
    public ImageView getImageView() {
        return binding.iconImage;
    }

    @Override
    public ViewGroup getMediaView() {
        return binding.image1;
    }

    @Override
    public void inflate(Context context, ViewGroup parent) {
        // The root is inflated without attaching to parent, which only supplies layout parameters.
        binding = NfAdTmplMediaPBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public List<View> getClickableViews() {
        // The root is left out, so only the title, button and media container are listed as
        // clickable.
        return CollectionsKt.mutableListOf(new View[]{binding.title, binding.btn, binding.image1});
    }
}
