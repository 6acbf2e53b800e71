/*
 * Forwards clicks on the tip layout's click view to the ad data's click listener, and skips the
 * call when that listener is null.
 */
package ad.render.nativeview;

import android.view.View;

import ad.core.base.nativead.view.data.AdData;

public final class TipClickListener implements View.OnClickListener{

    public final AdData data;

    public TipClickListener(AdData data) {
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read from the data on every click.
        View.OnClickListener onClickListener = data.getOnClickListener();
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }
}
