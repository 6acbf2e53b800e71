/*
 * Re-exports the R.color id black for the city picker's code.
 */
package citypicker.library.main.module.core;

import com.hfandroidhy.jctctsspeed.jj.R;

/** Colour resource ids of the city picker. */
public final class Colors {
    public static final int black = R.color.black;

    private Colors() {
    }
}
