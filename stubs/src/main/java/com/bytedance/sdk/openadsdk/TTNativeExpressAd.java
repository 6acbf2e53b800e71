// Stand-in: a TT express ad, rendered by the SDK into a view of the accepted size (the height follows the
// picture when the request leaves it 0). render() answers later; the view's "x" control opens the dislike
// dialog; "show" fires when the view is attached. showInteractionExpressAd puts it in a dialog on the
// activity, closed by its "Close" control (onAdDismiss).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    public static final int ERROR_RENDER = 4003;
    private static final int TYPE_EXPRESS = 1;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Creative creative;
    private ExpressAdInteractionListener listener;
    private final TTAdDislike dislike = new TTAdDislike();
    private FrameLayout view;
    private Dialog dialog;

    TTNativeExpressAd(Creative creative) {
        this.creative = creative;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                callback.onSelected(position, value, enforce);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onShow() {
                callback.onShow();
            }
        });
    }

    public View getExpressAdView() {
        if (view == null) {
            view = new FrameLayout(creative.context);
            view.addView(creative.view(creative.context), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, TYPE_EXPRESS);
                }
            });
            Creative.control(view, "x", Gravity.TOP | Gravity.END).setOnClickListener(v -> dislike.showDislikeDialog());
            Creative.onAttach(view, () -> {
                if (listener != null) {
                    listener.onAdShow(view, TYPE_EXPRESS);
                }
            });
        }
        return view;
    }

    /**
     * The ad is not rendered from a template as the SDK does. The picture view is sized from the
     * request, and the result is posted on the next main-looper turn.
     */
    public void render() {
        final View v = getExpressAdView();
        float widthDp = creative.slot.getExpressViewAcceptedWidth();
        float heightDp = creative.slot.getExpressViewAcceptedHeight();
        if (heightDp <= 0) {
            heightDp = widthDp * creative.height / creative.width;
        }
        final float h = heightDp;
        float density = creative.context.getResources().getDisplayMetrics().density;
        v.setLayoutParams(new FrameLayout.LayoutParams(Math.round(widthDp * density), Math.round(h * density)));
        Creative.MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (widthDp <= 0) {
                listener.onRenderFail(v, "express view width is 0", ERROR_RENDER);
            } else {
                listener.onRenderSuccess(v, widthDp, h);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        View v = getExpressAdView();
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(v, new FrameLayout.LayoutParams(v.getLayoutParams().width, v.getLayoutParams().height,
                Gravity.CENTER));
        dialog = new Dialog(activity);
        dialog.setContentView(frame);
        Creative.control(frame, "Close", Gravity.TOP | Gravity.END).setOnClickListener(c -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        dialog.show();
    }
}
