/*
 * A plain FrameLayout with the constructors needed to create it in code and to inflate it from
 * XML.
 */
package com.mc.cpyr.weather.model.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layout of a weather page that holds the list pulled over its cover. */
public class PullCoverLayout extends FrameLayout {
    public PullCoverLayout(Context context) {
        super(context);
    }

    public PullCoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
