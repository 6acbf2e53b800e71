/*
 * Records the top system-window inset each time insets are applied, and measures itself with that
 * height whatever the height spec says. Width follows the usual default rules.
 */
package com.tz.gg.pipe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

/** An empty view as tall as the window's top inset (the status bar), so that content starts below it. */
public class AutoInsetView extends View {
    /**
     * Zero until the first insets arrive, so the view starts with no height.
     */
    private int insetTop;

    public AutoInsetView(Context context) {
        super(context);
    }

    public AutoInsetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoInsetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        int top = insets.getSystemWindowInsetTop();
        // Lays out again only when the inset changes, so repeated insets of the same size cost
        // nothing.
        if (top != insetTop) {
            insetTop = top;
            requestLayout();
        }
        // Hands the insets back untouched, so the rest of the hierarchy still receives them.
        return insets;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), insetTop);
    }
}
