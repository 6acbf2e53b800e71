/*
 * Builds the message card in bind from the data and the instance's params. A tap on its close
 * control removes the card and then tells a listener.
 */
package ads.core.ad.nat;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ad.model.AdInstance;
import ads.core.util.view.DisplayUtil;

/**
 * A native message ad: header, picture (or video) and button, with a close control. It sizes and places
 * itself from its instance's params: "width" (px, else the full width), "x" and "y" (px margins from the
 * top left, else at the bottom).
 */
public class NativeAdView extends FrameLayout {
    public interface CloseClickListener {
        void onClose();
    }

    private CloseClickListener closeClickListener;

    public NativeAdView(Context context) {
        super(context);
    }

    public void bind(NativeAdData data, AdInstance instance) {
        // Clears old views so bind can run again with new data.
        removeAllViews();
        Context context = getContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        int pad = AdCards.dp(context, 8);
        card.setPadding(pad, pad, pad, pad);
        card.addView(AdCards.header(context, data, true));
        // The media area is full width and 160 dp tall; a video ad shows the source's player here.
        card.addView(AdCards.media(context, data), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AdCards.dp(context, 160)));
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER_VERTICAL);
        // A 24 by 12 dp logo slot, empty when the source has no logo.
        footer.addView(AdCards.logo(context, data), new LinearLayout.LayoutParams(AdCards.dp(context, 24),
                AdCards.dp(context, 12)));
        // A zero-width spacer with weight 1 pushes the button to the end of the footer.
        footer.addView(new android.view.View(context), new LinearLayout.LayoutParams(0, 1, 1));
        footer.addView(AdCards.button(context, data));
        card.addView(footer);
        addView(card, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int size = AdCards.dp(context, 20);
        android.view.View close = AdCards.close(context);
        // Because the FrameLayout stacks its children, the close control sits over the card's top
        // end corner.
        addView(close, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        close.setOnClickListener(v -> {
            // The view is removed from its parent before the listener runs, so the listener finds
            // it already gone.
            DisplayUtil.ViewUtils.removeView(this);
            if (closeClickListener != null) {
                closeClickListener.onClose();
            }
        });

        int width = instance.getInt("width");
        int x = instance.getInt("x");
        int y = instance.getInt("y");
        // A width of 0 or below means full width; for example, 600 gives a card 600 px wide.
        LayoutParams params = new LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placement needs both x and y at 0 or above. For example, x 0 and y 200 put the card 200
        // px below the top left, while x -1 puts it at the bottom centre whatever y is.
        if (x >= 0 && y >= 0) {
            params.gravity = Gravity.TOP | Gravity.START;
            params.setMargins(x, y, 0, 0);
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        setLayoutParams(params);
    }

    public void setClickCloseListener(CloseClickListener listener) {
        closeClickListener = listener;
    }
}
