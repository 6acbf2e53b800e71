/*
 * Builds a one-row native banner from NativeAdData each time setup runs, and passes taps on its
 * close control to a listener; it never removes itself.
 */
package ads.core.ad.nat;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** A native banner ad in one row: icon (or picture), title and description, button, close control. */
public class BannerAdView extends LinearLayout {
    public interface CloseClickListener {
        void onClose();
    }

    private CloseClickListener closeClickListener;

    public BannerAdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * @param showImage the first picture in place of the icon
     * @param hideClose no close control
     */
    public void setup(NativeAdData data, boolean showImage, boolean hideClose) {
        // Clears the previous content so setup can be called again with other data.
        removeAllViews();
        Context context = getContext();
        int pad = AdCards.dp(context, 4);
        setPadding(pad, pad, pad, pad);
        if (showImage) {
            // An 80 dp wide, full-height media slot; for a video ad this holds the source's player
            // view.
            addView(AdCards.media(context, data), new LayoutParams(AdCards.dp(context, 80),
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The header shows the icon only when no picture is shown, so the two never appear
        // together.
        addView(AdCards.header(context, data, !showImage), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(AdCards.button(context, data));
        if (!hideClose) {
            int size = AdCards.dp(context, 20);
            View close = AdCards.close(context);
            LayoutParams params = new LayoutParams(size, size);
            // Pinned to the top of the row, with a small gap after the button.
            params.gravity = Gravity.TOP;
            params.leftMargin = pad;
            addView(close, params);
            close.setOnClickListener(v -> {
                // Without a listener, a tap does nothing.
                if (closeClickListener != null) {
                    closeClickListener.onClose();
                }
            });
        }
    }

    public void setClickCloseListener(CloseClickListener listener) {
        closeClickListener = listener;
    }
}
