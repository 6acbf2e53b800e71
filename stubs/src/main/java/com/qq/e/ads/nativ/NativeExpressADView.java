// Stand-in: a GDT template (express) native ad, a real view. render() draws the creative and a close control
// later on the main looper (onRenderSuccess, or onRenderFail when the source says so); it is exposed once rendered
// and attached; taps on the creative are clicks and the close control closes it (onADClosed).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.AdSource;

public class NativeExpressADView extends FrameLayout {
    /** What the template ad shows. */
    public interface AdData {
        int getAdPatternType();
    }

    private final String posId;
    private final int patternType;
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;
    private boolean rendered;
    private boolean exposed;
    private boolean destroyed;

    NativeExpressADView(Context context, String posId, int patternType, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.patternType = patternType;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return () -> patternType;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        mediaListener = listener;
    }

    /**
     * Reports onVideoCached without loading any video, and no other media callback is ever sent;
     * the GDT SDK preloads the template's video first.
     */
    public void preloadVideo() {
        AdSource.post(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoCached(this);
            }
        });
    }

    public void render() {
        AdSource.post(() -> {
            if (destroyed) {
                return;
            }
            if (AdSource.renderFail) {
                listener.onRenderFail(this);
                return;
            }
            TextView creative = AdSource.creative(getContext(), posId);
            creative.setOnClickListener(v -> listener.onADClicked(this));
            addView(creative, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LayoutParams closeLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            closeLp.gravity = Gravity.TOP | Gravity.END;
            addView(AdSource.closeButton(getContext(), v -> listener.onADClosed(this)), closeLp);
            rendered = true;
            listener.onRenderSuccess(this);
            expose();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        expose();
    }

    private void expose() {
        if (rendered && !exposed && !destroyed && isAttachedToWindow()) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        destroyed = true;
        AdSource.remove(this);
        removeAllViews();
    }
}
