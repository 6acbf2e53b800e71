/*
 * A static helper that cannot be instantiated and passes a color int to TextView.setTextColor.
 */
package common.view.util;

import android.widget.TextView;

/** Small view setters used by custom views. */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static void applyTextColor(TextView view, int color) {
        view.setTextColor(color);
    }
}
