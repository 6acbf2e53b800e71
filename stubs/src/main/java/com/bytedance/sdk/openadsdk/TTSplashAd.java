// Stand-in: a TT splash ad: a full-size view of the picture with a "Skip" control. When attached it shows,
// and after Creative.PLAY_MS its time is over; a tap on the picture is a click.
package com.bytedance.sdk.openadsdk;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TTSplashAd {
    private static final int TYPE_SPLASH = 4;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Creative creative;
    private AdInteractionListener listener;
    private FrameLayout view;
    private boolean ended;

    TTSplashAd(Creative creative) {
        this.creative = creative;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view != null) {
            return view;
        }
        view = new FrameLayout(creative.context);
        View picture = creative.view(creative.context);
        view.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        picture.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, TYPE_SPLASH);
            }
        });
        Creative.control(view, "Skip", Gravity.TOP | Gravity.END).setOnClickListener(v -> end(false));
        Runnable timeOver = () -> end(true);
        Creative.onAttach(view, () -> {
            if (listener != null) {
                listener.onAdShow(view, TYPE_SPLASH);
            }
            Creative.MAIN.postDelayed(timeOver, Creative.PLAY_MS);
        });
        return view;
    }

    private void end(boolean timeOver) {
        if (ended || listener == null) {
            return;
        }
        ended = true;
        if (timeOver) {
            listener.onAdTimeOver();
        } else {
            listener.onAdSkip();
        }
    }
}
