/*
 * Forwards clicks on the full layout's click view to the ad data's click listener, and does
 * nothing when that listener is null.
 */
package ad.render.nativeview;

import android.view.View;

import ad.core.base.nativead.view.data.AdData;

public final class FullClickListener implements View.OnClickListener {

    public final AdData data;

    public FullClickListener(AdData data) {
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read on each click rather than when this object is built.
        View.OnClickListener onClickListener = data.getOnClickListener();
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }
}
