/*
 * Builds a native ad card from AdCards parts and shows it as the whole content of a Dialog. bind
 * clears the view, lays out a media area, a footer row and a corner close control, then creates
 * and shows the dialog with this view sized to the given width and height. The dismiss listener
 * turns every way of closing into one onClose call.
 */
package ads.core.ad.nat;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A native interstitial ad: picture, title and button in a card of the given size, shown by itself in a
 * dialog on its activity. Its close control (or the back key) dismisses it, which is its close.
 */
public class PlaqueView extends FrameLayout {
    public interface CloseClickListener {
        void onClose();
    }

    private final Activity activity;
    private CloseClickListener closeClickListener;
    /**
     * bind creates a new dialog on every call. The close control's lambda reads this field only
     * when it is tapped, so it reaches the dialog built further down even though the lambda is
     * wired first.
     */
    private Dialog dialog;

    public PlaqueView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void bind(NativeAdData data, int width, int height) {
        // Clears the views of any earlier bind, so a second call does not stack two cards.
        removeAllViews();
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        // A height of 0 with weight 1 makes the media take whatever height the footer leaves.
        card.addView(AdCards.media(activity, data), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                0, 1));
        LinearLayout footer = new LinearLayout(activity);
        footer.setGravity(Gravity.CENTER_VERTICAL);
        int pad = AdCards.dp(activity, 8);
        footer.setPadding(pad, pad, pad, pad);
        footer.addView(AdCards.logo(activity, data), new LinearLayout.LayoutParams(AdCards.dp(activity, 24),
                AdCards.dp(activity, 12)));
        footer.addView(AdCards.text(activity, data.getTitle(), 15, AdCards.TEXT),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        footer.addView(AdCards.button(activity, data));
        card.addView(footer);
        addView(card, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int size = AdCards.dp(activity, 24);
        View close = AdCards.close(activity);
        // Added after the card, so it is drawn above the card's top-right corner.
        addView(close, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        close.setOnClickListener(v -> dialog.dismiss());

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this, new ViewGroup.LayoutParams(width, height));
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the card visible, without the dialog's
            // default frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Fires on every dismissal, whether from the close control or a cancel, so onClose is the
        // single close signal. With no listener set, closing is silent.
        dialog.setOnDismissListener(d -> {
            if (closeClickListener != null) {
                closeClickListener.onClose();
            }
        });
        dialog.show();
    }

    public void setClickCloseListener(CloseClickListener listener) {
        closeClickListener = listener;
    }
}
