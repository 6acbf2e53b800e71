/*
 * Keeps each non-null code once, in first-registered order; null codes are ignored.
 */
package ads.adapter;

import java.util.LinkedHashSet;
import java.util.Set;

/** The ad codes that have opened a first-launch splash. */
public class ScenesRegistry {
    private static final Set<String> CODES = new LinkedHashSet<>();

    public static void register(String code) {
        if (code != null) {
            CODES.add(code);
        }
    }
}
