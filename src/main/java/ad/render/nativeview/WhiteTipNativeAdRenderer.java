/*
 * Builds the white tip native ad view inside the given parent, using the same steps as the tip
 * renderer with its own layout. It loads the icon, sets the title and shows the logo when a usable
 * bitmap exists. It passes the logo and title views to the data's register callback, right away or
 * through WhiteTipAttachListener on first attach. Clicks on the click view go through
 * WhiteTipClickListener.
 */
package ad.render.nativeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ad.core.render.databinding.WhiteTipNativeBinding;
import ad.core.base.nativead.view.renderer.AdViewRenderer;
import ad.core.base.nativead.view.data.AdData;
import ad.core.base.nativead.image.AdImageLoader;

public final class WhiteTipNativeAdRenderer implements AdViewRenderer {

    @Override
    public View render(Context context, ViewGroup parent, AdData data) {
        // Inflating with attach set to true makes the new layout a child of the parent at once.
        WhiteTipNativeBinding binding = WhiteTipNativeBinding.inflate(LayoutInflater.from(context), parent, true);
        AdImageLoader.Companion.getInstance().loadImage(binding.adIconIv, data.getIconUrl());
        binding.adTitleTv.setText(data.getTitle());
        Bitmap logoBitmap = data.getLogoBitmap();
        // Only a present, non-recycled bitmap is shown, because a recycled one cannot be drawn.
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
            binding.adLogoIv.setVisibility(View.VISIBLE);
            binding.adLogoIv.setImageBitmap(logoBitmap);
        }
        // Register the ad views now if the parent is attached, otherwise once it gets attached
        if (parent.isAttachedToWindow()) {
            // Must match the two views registered in WhiteTipAttachListener.
            List<View> views = new ArrayList<>();
            views.add(binding.adLogoIv);
            views.add(binding.adTitleTv);
            Function1<List<View>, Unit> registerViews = data.getRegisterViews();
            if (registerViews != null) {
                registerViews.invoke(views);
            }
        } else {
            // The listener keeps the binding and data until the parent is first attached.
            parent.addOnAttachStateChangeListener(new WhiteTipAttachListener(parent, binding, data));
        }
        binding.adClickView.setOnClickListener(new WhiteTipClickListener(data));

        return binding.getRoot();
    }

}
