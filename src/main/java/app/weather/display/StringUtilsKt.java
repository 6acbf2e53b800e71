/*
 * Substitutes a fallback string for an empty character sequence and otherwise returns the
 * sequence's text.
 */
package app.weather.display;

import kotlin.jvm.internal.Intrinsics;

public final class StringUtilsKt {
    public static String nullDefault$default(CharSequence nullDefault, String defaultValue, int i, Object obj) {
        // If bit 0 of the mask is set, the caller omitted the fallback, so "--" is used.
        if ((i & 1) != 0) {
            defaultValue = "--";
        }
        return StringUtilsKt.nullDefault(nullDefault, defaultValue);
    }

    public static final String nullDefault(CharSequence nullDefault, String defaultValue) {
        Intrinsics.checkNotNullParameter(nullDefault, "$this$nullDefault");
        Intrinsics.checkNotNullParameter(defaultValue, "default");
        // Only length zero counts as empty, so " " is returned unchanged.
        if (nullDefault.length() == 0) {
            return defaultValue;
        }
        return nullDefault.toString();
    }
}
