/*
 * Builds a placeholder LinearLayout from the app's own icon and label, read from its
 * ApplicationInfo through the package manager, centred on white. The caller gets the layout
 * unattached and must add it itself. One eagerly created instance is shared through getInstance.
 */
package ads.core.util.view.factory;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Makes the view a splash shows under the ad until the ad arrives: the app's icon and name on white. */
public class AdViewFactory {
    private static final AdViewFactory INSTANCE = new AdViewFactory();

    public static AdViewFactory getInstance() {
        return INSTANCE;
    }

    /** @param landscape icon and name side by side instead of one above the other */
    public LinearLayout createView(Activity activity, boolean landscape) {
        LinearLayout layout = new LinearLayout(activity);
        // Horizontal places the icon to the left of the name, and vertical stacks them. CENTER
        // gravity keeps both in the middle of the layout either way.
        layout.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        ApplicationInfo info = activity.getApplicationInfo();
        ImageView icon = new ImageView(activity);
        icon.setImageDrawable(info.loadIcon(activity.getPackageManager()));
        layout.addView(icon);
        TextView name = new TextView(activity);
        name.setText(info.loadLabel(activity.getPackageManager()));
        name.setTextColor(Color.BLACK);
        layout.addView(name);
        return layout;
    }
}
