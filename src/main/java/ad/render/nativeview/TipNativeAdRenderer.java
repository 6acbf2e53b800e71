/*
 * Builds the compact tip native ad view inside the given parent. It loads the icon, sets the title
 * and shows the logo when a usable bitmap exists. It passes the logo and title views to the data's
 * register callback, either at once or through TipAttachListener when the parent is first
 * attached. Clicks on the click view go through TipClickListener. Unlike the full renderer, it
 * sets no media view, description, button or animation.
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

import ad.core.render.databinding.TipNativeBinding;
import ad.core.base.nativead.view.renderer.AdViewRenderer;
import ad.core.base.nativead.view.data.AdData;
import ad.core.base.nativead.image.AdImageLoader;

public final class TipNativeAdRenderer implements AdViewRenderer {
    @Override
    public View render(Context context, ViewGroup parent, AdData data) {
        // Inflating with attach set to true adds the layout to the parent right away.
        TipNativeBinding binding = TipNativeBinding.inflate(LayoutInflater.from(context), parent, true);
        AdImageLoader.Companion.getInstance().loadImage(binding.adIconIv, data.getIconUrl());
        binding.adTitleTv.setText(data.getTitle());
        Bitmap logoBitmap = data.getLogoBitmap();
        // A null or recycled bitmap leaves the logo view with its layout visibility.
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
            binding.adLogoIv.setVisibility(View.VISIBLE);
            binding.adLogoIv.setImageBitmap(logoBitmap);
        }

        // Register the ad views now if the parent is attached, otherwise once it gets attached
        if (parent.isAttachedToWindow()) {
            // Must match the two views registered in TipAttachListener.
            List<View> views = new ArrayList<>();
            views.add(binding.adLogoIv);
            views.add(binding.adTitleTv);
            Function1<List<View>, Unit> registerViews = data.getRegisterViews();
            if (registerViews != null) {
                registerViews.invoke(views);
            }
        } else {
            // Registration waits until the parent is first attached.
            parent.addOnAttachStateChangeListener(new TipAttachListener(parent, binding, data));
        }
        binding.adClickView.setOnClickListener(new TipClickListener(data));

        return binding.getRoot();
    }
}
