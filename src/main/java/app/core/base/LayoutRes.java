/*
 * Re-exports one layout id from the app's R class as a constant.
 */
package app.core.base;

import com.hfandroidhy.jctctsspeed.jj.R;

/** Layout of the loading dialog. */
public final class LayoutRes {
    public static final int base_progress_loading = R.layout.base_progress_loading;

    private LayoutRes() {
    }
}
