/*
 * Re-exports the loading dialog style's resource id from the app's R class as a plain constant.
 */
package app.core.base;

import com.hfandroidhy.jctctsspeed.jj.R;

/** The loading dialog's theme. */
public final class CoreManagerHolder {
    public static final int BaseLoadingDialog = R.style.BaseLoadingDialog;

    private CoreManagerHolder() {
    }
}
