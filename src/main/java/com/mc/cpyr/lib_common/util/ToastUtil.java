/*
 * Shows the text as a short Toast through the anchor's context, so the anchor must be non-null.
 */
package com.mc.cpyr.lib_common.util;

import android.view.View;
import android.widget.Toast;

/** A short message over the view's window. */
public final class ToastUtil {
    public static final ToastUtil INSTANCE = new ToastUtil();

    public void show(String text, View anchor) {
        Toast.makeText(anchor.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
