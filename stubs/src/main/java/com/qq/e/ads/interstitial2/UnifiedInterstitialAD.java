// Stand-in: the GDT SDK's unified interstitial (half screen) and full-screen interstitial video. A load is filled
// later on the main looper (onADReceive, onVideoCached) or fails with the source's error; showing puts the creative
// over the activity (onADOpened, then onADExposure once attached); its close control ends it (onADClosed).
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.AdSource;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;
    private boolean destroyed;
    private TextView creative;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * These four setters do nothing in this stub, so video options and duration limits never
     * affect a load; the real SDK applies them to the ads it loads.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    private void load() {
        AdSource.post(() -> {
            if (destroyed) {
                return;
            }
            AdError error = AdSource.noAdError();
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
            if (mediaListener != null) {
                mediaListener.onVideoReady(AdSource.playMillis);
            }
        });
    }

    public void show(Activity activity) {
        open(activity, false);
    }

    public void showFullScreenAD(Activity activity) {
        open(activity, true);
    }

    private void open(Activity activity, boolean fullScreen) {
        if (!loaded || destroyed || creative != null) {
            return;
        }
        creative = AdSource.creative(activity, posId);
        creative.setOnClickListener(v -> listener.onADClicked());
        AdSource.overlay(activity, creative, fullScreen, v -> {
            close();
            listener.onADClosed();
        });
        listener.onADOpened();
        AdSource.onAttached(creative, () -> {
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        });
    }

    /** Takes the ad off the screen without a callback. */
    public void close() {
        if (creative != null) {
            AdSource.remove((android.view.View) creative.getParent());
        }
    }

    public void destroy() {
        close();
        destroyed = true;
    }
}
