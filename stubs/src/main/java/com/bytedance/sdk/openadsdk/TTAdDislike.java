// Stand-in: the TT ad SDK's "not interested" dialog. Showing it tells onShow, then the first reason is taken.
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {
    public interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }

    public static final String REASON = "not interested";
    private DislikeInteractionCallback callback;

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    /**
     * No dialog is shown here: onShow and reason 0 are reported at once, where the SDK waits for
     * the user to choose.
     */
    public void showDislikeDialog() {
        final DislikeInteractionCallback cb = callback;
        if (cb == null) {
            return;
        }
        Creative.MAIN.post(() -> {
            cb.onShow();
            cb.onSelected(0, REASON, false);
        });
    }
}
