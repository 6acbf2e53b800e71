/*
 * Static helper: sets a view's background from a resource id; 0 removes it.
 */
package extension.view.background;

import android.view.View;

/** Background helpers for views. */
public final class ViewBackgrounds {
    private ViewBackgrounds() {
    }

    public static void setBackgroundRes(View view, int resId) {
        view.setBackgroundResource(resId);
    }
}
