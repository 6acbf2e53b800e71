/*
 * Exposes two drawable resource ids under their resource names, for code that refers to this class
 * instead of R.
 */
package weather.lib.core.feature.app;

import com.hfandroidhy.jctctsspeed.jj.R;

/** Drawables of the red-pack widgets. */
public final class DrawableIds {
    public static final int btn_lhb = R.drawable.btn_lhb;
    public static final int btn_lhb_disable = R.drawable.btn_lhb_disable;

    private DrawableIds() {
    }
}
