/*
 * Binds the video-style native ad layout to the ad kit holder and fills only the headline, media
 * container and root slots. Getters read the binding that inflate sets, so inflate must come
 * first.
 */
package app.ads.nativetemplate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.ads.feed.card.nativead.databinding.NfAdTmplMediaVBinding;

import app.sdk.adkit.render.NativeAds;
import kotlin.collections.CollectionsKt;

public final class NativeAdVideoHolder extends NativeAds.Holder {
    public NfAdTmplMediaVBinding binding;

    @Override
    public void inflate(Context context, ViewGroup parent) {
        binding = NfAdTmplMediaVBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    @Override
    public TextView getHeadlineView() {
        return binding.title;
    }

    @Override
    public ViewGroup getMediaView() {
        return binding.image1;
    }
    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public List<View> getClickableViews() {
        // Besides the title and media container, the date and from views are listed as clickable,
        // but the root is not.
        return CollectionsKt.mutableListOf(new View[]{
            binding.title,
            binding.date,
            binding.image1,
            binding.from
        });
    }
}
