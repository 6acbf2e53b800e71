/*
 * Shows a centered, wrap-content loading dialog whose layout holds an optional message. The
 * message may be set before or after the dialog is created. setMessage always stores it, and
 * onCreate inflates the layout, looks up the text view and re-applies the stored message, so an
 * earlier call is not lost.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.base.CoreManagerHolder;
import app.core.base.IdRes;
import app.core.base.LayoutRes;

public final class LoadingDialog extends Dialog {
    /**
     * Kept so that onCreate can apply a message set before the view existed.
     */
    public String message;
    public TextView messageView;

    public LoadingDialog(Context context) {
        this(context, CoreManagerHolder.BaseLoadingDialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public final void setMessage(String message) {
        this.message = message;
        // Null until onCreate runs; before that, only the field is updated.
        TextView messageView = this.messageView;
        if (messageView != null) {
            int visibility;
            // Both null and "" hide the text view with GONE rather than showing an empty line.
            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            messageView.setVisibility(visibility);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
            }
        }
        View view = View.inflate(getContext(), LayoutRes.base_progress_loading, null);
        // setMessage checks this for null, so a layout without this id just leaves the message
        // unshown.
        messageView = (TextView) view.findViewById(IdRes.loading_text_tv);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        setContentView(view, params);
        // Must follow the lookup above, so that a message stored before creation reaches the view.
        setMessage(message);
    }
}
