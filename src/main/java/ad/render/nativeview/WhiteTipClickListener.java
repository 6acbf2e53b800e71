/*
 * Forwards clicks on the white tip layout's click view to the ad data's click listener, and does
 * nothing when that listener is null.
 */
package ad.render.nativeview;

import android.view.View;

import ad.core.base.nativead.view.data.AdData;

public final class WhiteTipClickListener implements View.OnClickListener{

    public final AdData data;

    public WhiteTipClickListener(AdData data) {
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        // The listener is looked up on each click, not stored here.
        View.OnClickListener onClickListener = data.getOnClickListener();
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }
}
