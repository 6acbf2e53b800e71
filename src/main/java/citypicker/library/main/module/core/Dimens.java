/*
 * Re-exports the R.dimen id title_bar_height for the city picker's code.
 */
package citypicker.library.main.module.core;

import com.hfandroidhy.jctctsspeed.jj.R;

/** Dimension resource ids of the city picker. */
public final class Dimens {
    public static final int title_bar_height = R.dimen.title_bar_height;

    private Dimens() {
    }
}
