/*
 * Registers a lifecycle observer on the dialog before showing it. When the dialog reaches
 * onDestroy, the callback gets the dialog's result, or 0 when the dialog is not a
 * BaseBindingDialog.
 */
package shared.weather.app.helper.dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.mc.cpyr.lib_common.base.BaseBindingDialog;

import kotlin.jvm.functions.Function1;

/** Shows a dialog for a page and hands the dialog's result to the callback when the dialog goes. */
public final class DialogLauncher {
    private final Fragment host;

    public DialogLauncher(Fragment host) {
        this.host = host;
    }

    public void show(DialogFragment dialog, FragmentManager fm, String tag, Function1<Integer, ?> onResult) {
        dialog.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // The host must still be at least CREATED, so a result that arrives after the host
                // page is destroyed is dropped. A null callback is allowed and simply skipped.
                if (onResult != null && host.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {
                    onResult.invoke(dialog instanceof BaseBindingDialog ? ((BaseBindingDialog<?>) dialog).getResult() : 0);
                }
            }
        });
        dialog.show(fm, tag);
    }
}
