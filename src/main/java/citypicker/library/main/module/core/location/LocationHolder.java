/*
 * A process-wide static slot that any code can read or overwrite; it keeps whatever was assigned
 * last.
 */
package citypicker.library.main.module.core.location;

import citypicker.library.main.module.core.model.CityModel;

/** The city the device was last located in, shown at the top of the picker; null while unknown. */
public final class LocationHolder {
    public static CityModel locatedCity;

    private LocationHolder() {
    }
}
