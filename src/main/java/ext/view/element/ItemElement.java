/*
 * Renders native ad data by handing it to a new TipNativeAdRenderer on each call and returning
 * whatever view that renderer builds for the given parent.
 */
package ext.view.element;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ad.core.base.nativead.view.data.AdData;
import ad.core.base.nativead.view.renderer.AdViewRenderer;
import ad.render.nativeview.TipNativeAdRenderer;

/** The default native ad element: the tip style. */
public final class ItemElement implements AdViewRenderer {
    @Override
    public View render(Context context, ViewGroup parent, AdData data) {
        return new TipNativeAdRenderer().render(context, parent, data);
    }
}
