/*
 * Builds the full-size native ad view inside the given parent. It puts the ad's media view into a
 * 180dp-high container, then fills in the icon, title, description, button text and optional logo,
 * and loops a Lottie animation on the button. It passes six views to the data's register callback:
 * right away if the parent is attached, or through FullAttachListener on first attach. Clicks on
 * the click view go through FullClickListener.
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

import ad.core.render.databinding.FullNativeBinding;
import ad.core.base.nativead.view.renderer.AdViewRenderer;
import ad.core.base.nativead.view.data.AdData;
import ad.core.base.nativead.image.AdImageLoader;
import ad.core.base.util.display.DimensionUtils;

public final class FullNativeAdRenderer implements AdViewRenderer {
    @Override
    public View render(Context context, ViewGroup parent, AdData data) {

        // The layout is inflated straight into the parent, so the returned root is already its
        // child.
        FullNativeBinding binding = FullNativeBinding.inflate(LayoutInflater.from(context), parent, true);
        // The container is emptied first, so the media view becomes its only child.
        binding.containerLayout.removeAllViews();
        // The width fills the container and the height is 180dp in pixels, for example 540 px at a
        // density of 3.0.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(180.0F));
        binding.containerLayout.addView(data.getMediaView(), layoutParams);

        AdImageLoader.Companion.getInstance().loadImage(binding.adIconIv, data.getIconUrl());
        binding.adTitleTv.setText(data.getTitle());
        binding.adDescTv.setText(data.getDescription());
        binding.adBtnTv.setText(data.getButtonText());
        // The logo is set only for a present, non-recycled bitmap, because drawing a recycled
        // bitmap fails. Otherwise the logo view keeps its layout visibility.
        Bitmap logoBitmap = data.getLogoBitmap();
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
            binding.adLogoIv.setVisibility(View.VISIBLE);
            binding.adLogoIv.setImageBitmap(logoBitmap);
        }

        binding.adLottie.setImageAssetsFolder("ad/adbtn/images");
        binding.adLottie.setAnimation("ad/adbtn/data.json");
        // A repeat count of -1 makes the animation loop forever.
        binding.adLottie.setRepeatCount(-1);
        binding.adLottie.playAnimation();


        // Register the ad views now if the parent is attached, otherwise once it gets attached
        if (parent.isAttachedToWindow()) {
            // This list must match the one in FullAttachListener so both paths register the same
            // views.
            List<View> views = new ArrayList<>();
            views.add(binding.containerLayout);
            views.add(binding.adIconIv);
            views.add(binding.adTitleTv);
            views.add(binding.adDescTv);
            views.add(binding.adLottie);
            views.add(binding.adBtnTv);

            Function1<List<View>, Unit> registerViews = data.getRegisterViews();
            if (registerViews != null) {
                registerViews.invoke(views);
            }
        } else {
            // The listener holds the binding and data until the parent is first attached.
            parent.addOnAttachStateChangeListener(new FullAttachListener(parent, binding, data));
        }
        binding.adClickView.setOnClickListener(new FullClickListener(data));
        return binding.getRoot();
    }
}
