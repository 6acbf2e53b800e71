/*
 * Re-exports the R.string id location_city_lodding for the city picker's code.
 */
package citypicker.library.main.module.core;

import com.hfandroidhy.jctctsspeed.jj.R;

/** String resource ids of the city picker. */
public final class Strings {
    public static final int location_city_lodding = R.string.location_city_lodding;

    private Strings() {
    }
}
