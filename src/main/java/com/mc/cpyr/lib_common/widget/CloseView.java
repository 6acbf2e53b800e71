/*
 * An image view whose release cancels any view-property animation started through animate(), for
 * use when the view is torn down.
 */
package com.mc.cpyr.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A dialog's close button; release stops its animation when the view goes. */
public final class CloseView extends AppCompatImageView {
    public CloseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        animate().cancel();
    }
}
