/*
 * Adds no behavior to SwipeRefreshLayout: both constructors pass straight through, so it inflates
 * from layouts and acts exactly like its parent.
 */
package com.tz.gg.pipe.view.loadingstate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A pull-to-refresh layout whose spinner shows the loading state of its content. */
public class SwipeRefreshLoadingStateLayout extends SwipeRefreshLayout {
    public SwipeRefreshLoadingStateLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLoadingStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
