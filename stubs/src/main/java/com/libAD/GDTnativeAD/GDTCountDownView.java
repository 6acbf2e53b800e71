// Stand-in: the GDT native splash's countdown (skip) view: start() counts down each second on the view's text
// and tells its listener when it starts and when it reaches 0. A running countdown is not restarted; a
// countdown whose view has left the window stops.
package com.libAD.GDTnativeAD;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GDTCountDownView extends TextView {
    public interface CountDownTimerListener {
        void onStart();

        void onFinish();
    }

    private static final int SECONDS = 5;
    private CountDownTimerListener listener;
    private int remaining = -1;
    private final Runnable tick = this::tick;

    public GDTCountDownView(Context context) {
        super(context);
    }

    public GDTCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (remaining >= 0) {
            return;
        }
        remaining = SECONDS;
        setText("跳过 " + remaining);
        if (listener != null) {
            listener.onStart();
        }
        postDelayed(tick, 1000);
    }

    private void tick() {
        if (!isAttachedToWindow()) {
            return;
        }
        remaining--;
        setText("跳过 " + Math.max(remaining, 0));
        if (remaining > 0) {
            postDelayed(tick, 1000);
        } else if (listener != null) {
            listener.onFinish();
        }
    }
}
