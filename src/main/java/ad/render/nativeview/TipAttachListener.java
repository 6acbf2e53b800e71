/*
 * Registers the tip layout's views once the watched view is attached to a window, for the case
 * where TipNativeAdRenderer's parent was not attached yet. On attach it first removes itself so it
 * runs only once. It then passes the logo and title views to the ad data's register callback.
 * Detach events are ignored.
 */
package ad.render.nativeview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ad.core.render.databinding.TipNativeBinding;
import ad.core.base.nativead.view.data.AdData;

public final class TipAttachListener implements View.OnAttachStateChangeListener {

    public final View view;
    public final TipNativeBinding binding;
    public final AdData data;

    public TipAttachListener(View view, TipNativeBinding binding, AdData data) {
        this.view = view;
        this.binding = binding;
        this.data = data;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Self-removal keeps registration to a single run across later detach and attach cycles.
        this.view.removeOnAttachStateChangeListener(this);
        // Only the logo and title are registered, matching TipNativeAdRenderer.
        List<View> views = new ArrayList<>();
        views.add(binding.adLogoIv);
        views.add(binding.adTitleTv);
        Function1<List<View>, Unit> registerViews = data.getRegisterViews();
        if (registerViews != null) {
            registerViews.invoke(views);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {

    }
}
