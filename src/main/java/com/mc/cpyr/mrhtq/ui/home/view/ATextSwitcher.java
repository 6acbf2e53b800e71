/*
 * A TextSwitcher that creates its own child labels: the constructor installs a view factory, and
 * the switcher calls makeView for each child it swaps between, giving centred, single-line,
 * end-ellipsized white 12sp text. It also stores a Handler that callers set and read through
 * setHandle and getHandle.
 */
package com.mc.cpyr.mrhtq.ui.home.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public final class ATextSwitcher extends TextSwitcher {
    public Handler handler;

    public ATextSwitcher(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // setFactory calls makeView right away to build both children, so the switcher can take
        // text as soon as construction ends.
        initFactory();
    }

    public final void initFactory() {
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override // android.widget.ViewSwitcher.ViewFactory
            public final View makeView() {
                TextView textView = new TextView(ATextSwitcher.this.getContext());
                textView.setSingleLine();
                textView.setTextSize(12.0f);
                textView.setTextColor(Color.parseColor("#FFFFFFFF"));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSingleLine();
                // Gravity 17 is CENTER, and the -1 values below are MATCH_PARENT, so the text sits
                // in the middle of the full switcher area.
                textView.setGravity(17);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                layoutParams.gravity = 17;
                textView.setLayoutParams(layoutParams);
                // Padding is in raw pixels, not dp, so its visible size changes with screen
                // density.
                textView.setPadding(25, 0, 25, 0);
                return textView;
            }
        });
    }

    public final Handler getHandle() {
        return this.handler;
    }

    public final void setHandle(Handler handler) {
        this.handler = handler;
    }

    // Does nothing.
    public final void setStop(boolean stop) {
    }
}
