// Stand-in: the GDT SDK's unified banner, a real view. A load fills it later on the main looper with the creative
// and a close control (onADReceive), or fails with the source's error; it is exposed once received and attached.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.AdSource;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean received;
    private boolean exposed;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdSource.post(() -> {
            if (destroyed) {
                return;
            }
            AdError error = AdSource.noAdError();
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            TextView creative = AdSource.creative(getContext(), posId);
            creative.setOnClickListener(v -> listener.onADClicked());
            addView(creative, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LayoutParams closeLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            closeLp.gravity = Gravity.TOP | Gravity.END;
            addView(AdSource.closeButton(getContext(), v -> listener.onADClosed()), closeLp);
            received = true;
            listener.onADReceive();
            expose();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        expose();
    }

    private void expose() {
        if (received && !exposed && !destroyed && isAttachedToWindow()) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
