/*
 * Re-exports the R.style id DialogFullScreen under this package.
 */
package app.weather.main.base.res;

import com.hfandroidhy.jctctsspeed.jj.R;

/** Style resource ids. */
public final class Styles {
    public static final int DialogFullScreen = R.style.DialogFullScreen;

    private Styles() {
    }
}
