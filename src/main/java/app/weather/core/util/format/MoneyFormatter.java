/*
 * Formats with Locale.US so the separator is always a dot, and treats null as zero: format(null,
 * 1) gives "0.0".
 */
package app.weather.core.util.format;

import java.util.Locale;

/** Amounts with a fixed number of decimals, e.g. format(88f, 2) = "88.00". */
public final class MoneyFormatter {
    private MoneyFormatter() {
    }

    public static String format(Float value, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", value == null ? 0f : value);
    }
}
