/*
 * Closes several resources on a best-effort basis, one after another.
 */
package app.lib.core.io.storage.util;

import java.io.Closeable;

public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * Closes each non-null item in order; a failure to close one does not stop the others.
     */
    public static void closeAll(Closeable... items) {
        if (items == null) {
            return;
        }
        for (Closeable item : items) {
            if (item == null) {
                continue;
            }
            try {
                // Every Throwable is caught, not just IOException, so even a runtime error from
                // one close still lets the later items close.
                item.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
