/*
 * Registers the white tip layout's views once the watched view is attached to a window, for the
 * case where WhiteTipNativeAdRenderer's parent was not attached yet. On attach it removes itself
 * so it fires only once. It then passes the logo and title views to the ad data's register
 * callback. Detach events are ignored.
 */
package ad.render.nativeview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ad.core.render.databinding.WhiteTipNativeBinding;
import ad.core.base.nativead.view.data.AdData;

public final class WhiteTipAttachListener implements View.OnAttachStateChangeListener {

    public final View view;
    public final WhiteTipNativeBinding binding;
    public final AdData data;

    public WhiteTipAttachListener(View view, WhiteTipNativeBinding binding, AdData data) {
        this.view = view;
        this.binding = binding;
        this.data = data;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Removing itself first stops a second registration if the view is attached again.
        this.view.removeOnAttachStateChangeListener(this);
        // Only the logo and title are registered, in the same order as WhiteTipNativeAdRenderer.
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
