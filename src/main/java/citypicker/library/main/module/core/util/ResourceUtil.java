/*
 * Static shortcuts that read a dimension or a string through the given Context's resources.
 */
package citypicker.library.main.module.core.util;

import android.content.Context;

/** Resource values by id. */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static int getDimensionPixelSize(Context context, int id) {
        // Rounds the dimension to whole pixels, and a nonzero size is never less than one pixel.
        return context.getResources().getDimensionPixelSize(id);
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }
}
