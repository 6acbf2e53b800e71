/*
 * Reports every scroll position, not a delta, to one listener, along with a DEFAULT or COVER
 * state. The state is COVER only while cover is enabled and the view can scroll no further down.
 * The state is reported only when it changes.
 */
package com.mc.cpyr.weather.model.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.mc.cpyr.mrhtq.data.view.OnScrollEventListener;
import com.mc.cpyr.mrhtq.data.view.ScrollState;

/**
 * The scrolling content of the weather home page, which scrolls up over the page's header. With
 * cover enabled, scrolling to the end (where the news feed sits) puts it in the COVER state.
 */
public class CoverScrollView extends NestedScrollView {
    private OnScrollEventListener listener;
    private boolean coverEnabled;
    private ScrollState state = ScrollState.DEFAULT;

    public CoverScrollView(Context context) {
        super(context);
    }

    public CoverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollEventListener(OnScrollEventListener listener) {
        this.listener = listener;
    }

    public void setCoverEnabled(boolean enabled) {
        this.coverEnabled = enabled;
    }

    public void scrollToTop() {
        // This goes through onScrollChanged, so the state returns to DEFAULT when the position
        // actually moves.
        scrollTo(0, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener the state is not tracked either. A change made by setCoverEnabled is
        // applied only at the next scroll.
        if (listener == null) {
            return;
        }
        listener.onScroll(l, t);
        ScrollState now = coverEnabled && !canScrollVertically(1) ? ScrollState.COVER : ScrollState.DEFAULT;
        if (now != state) {
            state = now;
            listener.onStateChanged(now);
        }
    }
}
