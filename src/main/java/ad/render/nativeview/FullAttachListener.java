/*
 * Registers the full ad layout's views once the watched view is attached to a window.
 * FullNativeAdRenderer creates it when its parent is not attached yet. On attach it first removes
 * itself, then passes six views of the layout to the ad data's register callback. Detach events
 * are ignored.
 */
package ad.render.nativeview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ad.core.render.databinding.FullNativeBinding;
import ad.core.base.nativead.view.data.AdData;

public final class FullAttachListener implements View.OnAttachStateChangeListener {

    /**
     * The view this listener is added to, kept so the listener can remove itself from that same
     * view.
     */
    public final View view;
    public final FullNativeBinding binding;
    public final AdData data;

    public FullAttachListener(View view, FullNativeBinding binding, AdData data) {
        this.view = view;
        this.binding = binding;
        this.data = data;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Removing itself first means registration runs at most once, even if the view is later
        // detached and attached again.
        this.view.removeOnAttachStateChangeListener(this);
        // Same six views in the same order as the attached branch of FullNativeAdRenderer.render;
        // change both together.
        List<View> views = new ArrayList<>();
        views.add(binding.containerLayout);
        views.add(binding.adIconIv);
        views.add(binding.adTitleTv);
        views.add(binding.adDescTv);
        views.add(binding.adLottie);
        views.add(binding.adBtnTv);

        // When the data has no register callback, nothing is registered.
        Function1<List<View>, Unit> registerViews = data.getRegisterViews();
        if (registerViews != null) {
            registerViews.invoke(views);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {

    }
}
