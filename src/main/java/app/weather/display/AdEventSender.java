/*
 * Holds the ordered list of sky codes and two lookups: the icon id from
 * SkyconResourcesKt.skyconIcon, and the code's position in the list.
 */
package app.weather.display;

import java.util.Arrays;
import java.util.List;

/**
 * Sky code lookups for AdDispatcher.
 */
final class AdEventSender {
    /** The sky codes the weather server sends, in order. */
    static final List<String> SKY_CODES = Arrays.asList(
            "CLEAR_DAY", "CLEAR_NIGHT", "PARTLY_CLOUDY_DAY", "PARTLY_CLOUDY_NIGHT", "CLOUDY",
            "LIGHT_HAZE", "MODERATE_HAZE", "HEAVY_HAZE", "LIGHT_RAIN", "MODERATE_RAIN",
            "HEAVY_RAIN", "STORM_RAIN", "FOG", "LIGHT_SNOW", "MODERATE_SNOW", "HEAVY_SNOW",
            "STORM_SNOW", "DUST", "SAND", "WIND");

    private AdEventSender() {
    }

    static int iconForSkyCode(String skyCode) {
        return SkyconResourcesKt.skyconIcon(skyCode);
    }

    /** The position of the code in SKY_CODES, -1 for an unknown code. */
    static int indexForSkyCode(String skyCode) {
        // Exact, case-sensitive match: "CLEAR_DAY" gives 0, "WIND" gives 19, and "clear_day" or
        // null gives -1.
        return SKY_CODES.indexOf(skyCode);
    }
}
