/*
 * Recomputes its alpha on every drawable-state change: 0.6 while pressed, otherwise 1.
 */
package com.vellafen.baselib.view.selector;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image button that shows its pressed state by dimming. */
public class SelectorImageView extends AppCompatImageView {
    public SelectorImageView(Context context) {
        super(context);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // This sets the whole view's alpha, so an alpha set elsewhere is overwritten at the next
        // state change.
        setAlpha(isPressed() ? 0.6f : 1f);
    }
}
