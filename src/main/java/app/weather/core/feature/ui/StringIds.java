/*
 * Re-exports the R.string id unknown_city under this package.
 */
package app.weather.core.feature.ui;

import com.hfandroidhy.jctctsspeed.jj.R;

/** String resource ids. */
public final class StringIds {
    public static final int unknown_city = R.string.unknown_city;

    private StringIds() {
    }
}
