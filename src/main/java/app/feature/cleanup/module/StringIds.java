/*
 * Exposes the app_name string id as a constant; the class cannot be instantiated.
 */
package app.feature.cleanup.module;

import com.hfandroidhy.jctctsspeed.jj.R;

/** String ids of the cleanup home. */
public final class StringIds {
    public static final int app_name = R.string.app_name;

    private StringIds() {
    }
}
