// Stand-in: the ad-union SDK's countdown view, a text of the seconds left that counts down on the
// main looper and tells its listener when it reaches zero.
package com.qapp.appunion.sdk.newapi;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class VigameCountDownView extends TextView {

    /** The countdown's listener. */
    public interface oooo0 {
        /** The countdown reached zero. */
        void oooo0();

        /** The countdown started. */
        void O00O();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int lengthMs = 5000;
    private int leftMs;
    private oooo0 listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            leftMs = Math.max(0, leftMs - 1000);
            show();
            if (leftMs == 0) {
                if (listener != null) {
                    listener.oooo0();
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public VigameCountDownView(Context context) {
        this(context, null);
    }

    public VigameCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setTimeLength(int ms) {
        lengthMs = ms;
    }

    /** Counts down what is left of the length after elapsedMs. */
    public void start(int elapsedMs) {
        handler.removeCallbacks(tick);
        leftMs = Math.max(0, lengthMs - elapsedMs);
        show();
        if (listener != null) {
            listener.O00O();
        }
        handler.postDelayed(tick, Math.min(1000, Math.max(leftMs, 1)));
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void setEndText(String text) {
        setText(text);
    }

    public void setCountDownTimerListener(oooo0 listener) {
        this.listener = listener;
    }

    private void show() {
        setText(String.valueOf((leftMs + 999) / 1000));
    }
}
