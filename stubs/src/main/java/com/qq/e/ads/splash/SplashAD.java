// Stand-in: the GDT SDK's splash ad. A fetch fills the position with an ad (or the source's no-ad error) later on
// the main looper; showing puts the creative in the given container, presents and exposes it once attached, ticks
// each second and dismisses at the end of the countdown or on a tap on the skip view.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.AdSource;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final String posId;
    private final Context context;
    private final View skipView;
    private final SplashADListener listener;
    private boolean loaded;
    private boolean dismissed;
    private long remaining;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this(context, null, posId, listener);
    }

    /**
     * fetchDelay is ignored here; in the GDT SDK it is the timeout of the ad fetch in
     * milliseconds.
     */
    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener, int fetchDelay) {
        this(activity, skipView, posId, listener);
    }

    private SplashAD(Context context, View skipView, String posId, SplashADListener listener) {
        this.context = context;
        this.skipView = skipView;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        fetch(null);
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetch(container);
    }

    private void fetch(ViewGroup showIn) {
        AdSource.post(() -> {
            AdError error = AdSource.noAdError();
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            if (showIn != null) {
                showAd(showIn);
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            AdSource.post(() -> listener.onNoAD(new AdError(4005, "splash not loaded")));
            return;
        }
        TextView creative = AdSource.creative(container.getContext(), posId);
        creative.setOnClickListener(v -> listener.onADClicked());
        View skip = skipView;
        if (skip == null) {
            skip = AdSource.closeButton(container.getContext(), null);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = android.view.Gravity.TOP | android.view.Gravity.END;
            FrameLayout frame = new FrameLayout(container.getContext());
            frame.addView(creative, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(skip, lp);
            container.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            container.addView(creative, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        skip.setOnClickListener(v -> dismiss());
        remaining = AdSource.playMillis;
        AdSource.onAttached(creative, () -> {
            if (skipView != null) {
                skipView.setVisibility(View.VISIBLE);
            }
            listener.onADPresent();
            listener.onADExposure();
            tick();
        });
    }

    private void tick() {
        if (dismissed) {
            return;
        }
        listener.onADTick(remaining);
        if (remaining <= 0) {
            dismiss();
            return;
        }
        remaining -= 1000;
        AdSource.postDelayed(this::tick, 1000);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
