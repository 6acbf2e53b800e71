/*
 * Stores a show's item as the view's tag, so the view can later be matched to its show. A null
 * view is skipped.
 */
package app.ad.item.base.view.binder;

import android.view.View;

import app.ad.base.common.model.entity.ad.AdResultData;

/** Marks an ad's view with the show it belongs to. */
public final class AdViewBinder {
    private AdViewBinder() {
    }

    public static void attach(View view, AdResultData item) {
        if (view != null) {
            view.setTag(item);
        }
    }
}
