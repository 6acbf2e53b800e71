/*
 * Shows a native interstitial as an overlay. render fills this view through NativeAdView.fill,
 * wraps it centred in a full-screen dimmed layer and adds that layer to the activity's content.
 * The close control removes the layer, and this view with it, then calls the listener.
 */
package ads.core.sdk.nativead;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.core.ad.nat.NativeAdData;
import ads.core.util.view.DisplayUtil;

/**
 * A native interstitial: the ad at the given size, centred over the activity on a dimmed layer, until its close
 * control is tapped.
 */
public class PlaqueView extends FrameLayout {
    public interface CloseClickListener {
        void onClose();
    }

    private final Activity activity;
    private CloseClickListener closeClickListener;
    private FrameLayout layer;

    public PlaqueView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setClickCloseListener(CloseClickListener listener) {
        closeClickListener = listener;
    }

    public void render(NativeAdData data, int width, int height) {
        NativeAdView.fill(this, data, v -> {
            // The layer field is read when the close control is tapped, so it finds the layer
            // created below even though this listener is built first.
            DisplayUtil.ViewUtils.removeView(layer);
            if (closeClickListener != null) {
                closeClickListener.onClose();
            }
        });
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        // A clickable layer takes the touches outside the ad, so the activity beneath cannot be
        // used while the interstitial shows.
        layer.setClickable(true);
        layer.addView(this, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        activity.addContentView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
