/*
 * Wraps the place an opened ad goes; addAdView moves the given view into the group, detaching it
 * from any earlier parent first.
 */
package ad.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Where an opened ad shows: a view group in an activity (the activity's content view when none is given). */
public class AdContainer {
    private final Activity activity;
    private final ViewGroup root;

    public AdContainer(Activity activity, ViewGroup root) {
        this.activity = activity;
        this.root = root;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Adds an ad view to the container, taken from any earlier parent; the layer names the kind of ad (unused here). */
    public void addAdView(View view, String layer) {
        ViewGroup parent = root != null ? root : (ViewGroup) activity.findViewById(android.R.id.content);
        // A view may have only one parent, and addView throws IllegalStateException if the view is
        // still attached elsewhere.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view);
    }
}
