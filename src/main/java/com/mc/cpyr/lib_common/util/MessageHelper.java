/*
 * Shows the text as a short Toast using the anchor's context, so the anchor must be non-null.
 */
package com.mc.cpyr.lib_common.util;

import android.view.View;
import android.widget.Toast;

/** A short message over the view's window. */
public final class MessageHelper {
    public static final MessageHelper INSTANCE = new MessageHelper();

    public void showMessage(String text, View anchor) {
        Toast.makeText(anchor.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
