package com.mc.cpyr.weather.model.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The scrolling content of the weather home page, which scrolls up over the page's header. */
public class CoverScrollView extends NestedScrollView {
    public CoverScrollView(Context context) {
        super(context);
    }

    public CoverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
