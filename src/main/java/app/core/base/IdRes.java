/*
 * Re-exports one view id from the app's R class as a constant.
 */
package app.core.base;

import com.hfandroidhy.jctctsspeed.jj.R;

/** View id of the loading dialog's message. */
public final class IdRes {
    public static final int loading_text_tv = R.id.loading_text_tv;

    private IdRes() {
    }
}
