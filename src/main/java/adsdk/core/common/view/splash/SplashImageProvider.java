/*
 * Builds the splash placeholder view: a centred LinearLayout on white holding the application's
 * icon and label, both read from the activity's ApplicationInfo through the PackageManager. One
 * shared instance serves every caller, and each createView call builds a fresh view tree.
 */
package adsdk.core.common.view.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;
import android.view.View;

/** The placeholder a splash shows until its ad draws over it: the app's icon and name on a plain background. */
public class SplashImageProvider {
    /**
     * Created eagerly with the class, so getInstance always returns the same object without
     * locking.
     */
    private static final SplashImageProvider INSTANCE = new SplashImageProvider();

    public static SplashImageProvider getInstance() {
        return INSTANCE;
    }

    /** landscape lays the icon and the name side by side instead of one above the other. */
    public View createView(Activity activity, boolean landscape) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.WHITE);
        // These are FrameLayout params with MATCH_PARENT both ways, so the box fills a FrameLayout
        // parent completely.
        box.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView icon = new ImageView(activity);
        icon.setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
        box.addView(icon);
        TextView name = new TextView(activity);
        name.setText(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        name.setTextColor(Color.DKGRAY);
        // The name is added after the icon, so it sits below the icon in portrait and to its right
        // in landscape.
        box.addView(name);
        return box;
    }
}
