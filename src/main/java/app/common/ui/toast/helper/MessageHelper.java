/*
 * Static helpers: toasts built from the application context, and error lines logged under the tag
 * MessageHelper.
 */
package app.common.ui.toast.helper;

import android.util.Log;
import android.widget.Toast;

import app.base.AppContextHolder;

/** Short messages for the user, and error lines for the log. */
public final class MessageHelper {
    private MessageHelper() {
    }

    public static void showToast(String text) {
        Toast.makeText(AppContextHolder.INSTANCE.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void logError(String text) {
        // String.valueOf makes a null text log as the word null.
        Log.e("MessageHelper", String.valueOf(text));
    }
}
