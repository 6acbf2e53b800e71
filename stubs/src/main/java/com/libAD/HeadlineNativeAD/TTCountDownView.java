// Stand-in: the TT native splash's countdown control: a text counting down the seconds left, which tells its
// listener when a count starts and when it reaches 0. Starting again restarts the count.
package com.libAD.HeadlineNativeAD;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class TTCountDownView extends TextView {
    public interface CountDownTimerListener {
        void onStartCount();

        void onFinishCount();
    }

    public static final int SECONDS = 5;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountDownTimerListener listener;
    private int left;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            show();
            if (left > 0) {
                handler.postDelayed(this, 1000);
            } else if (listener != null) {
                listener.onFinishCount();
            }
        }
    };

    public TTCountDownView(Context context) {
        this(context, null);
    }

    public TTCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xCC333333);
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        this.listener = listener;
    }

    public void startCountDown() {
        handler.removeCallbacks(tick);
        left = SECONDS;
        show();
        if (listener != null) {
            listener.onStartCount();
        }
        handler.postDelayed(tick, 1000);
    }

    private void show() {
        setText("Skip " + left);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }
}
