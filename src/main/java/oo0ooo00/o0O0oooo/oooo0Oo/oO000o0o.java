package oo0ooo00.o0O0oooo.oooo0Oo;

import android.view.View;

/** View helpers. */
public final class oO000o0o {
    private oO000o0o() {
    }

    /** Whether the view is attached to a window. */
    public static boolean oOoo0oOO(View view) {
        return view.isAttachedToWindow();
    }
}
