/*
 * Re-exports the R.drawable id button_selector for the city picker's code.
 */
package citypicker.library.main.module.core;

import com.hfandroidhy.jctctsspeed.jj.R;

/** Drawable resource ids of the city picker. */
public final class Drawables {
    public static final int button_selector = R.drawable.button_selector;

    private Drawables() {
    }
}
