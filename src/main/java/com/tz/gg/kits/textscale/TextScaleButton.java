/*
 * Adds nothing to AppCompatButton: the three constructors only pass their arguments on, so layouts
 * can name this class while any scaling comes from the sizes set on it.
 */
package com.tz.gg.kits.textscale;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A button of the large-font pages: its text follows the system font scale, as sp sizes do. */
public class TextScaleButton extends AppCompatButton {
    public TextScaleButton(Context context) {
        super(context);
    }

    public TextScaleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextScaleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
