/*
 * setTextColorValue takes an already resolved ARGB color. setBackgroundColorResource takes a color
 * resource id and resolves it against the view's own context.
 */
package viewkit.view.style;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Style setters for views. */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static void setTextColorValue(TextView view, int color) {
        view.setTextColor(color);
    }

    public static void setBackgroundColorResource(View view, int colorRes) {
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
    }
}
