/*
 * Passes a view to the next ad activity through static state. launch stores the view, take hands
 * it over once and records the activity weakly, and close finishes that activity. take detaches
 * the view from any old parent, so the activity can add it.
 */
package app.ad.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Hands a full-screen ad view to the ad activity that is started next (PlaqueAdActivity,
 * VideoActivity), and closes that activity again.
 */
public class AdLauncher {
    /**
     * Held strongly until take runs, then cleared, so each launched view goes to one activity
     * only.
     */
    private static View pending;
    private static WeakReference<Activity> host = new WeakReference<>(null);

    /** The view the next ad activity shows. */
    public static void launch(View view) {
        pending = view;
    }

    /** Called by the ad activity: takes the view to show and remembers the activity. */
    public static View take(Activity activity) {
        host = new WeakReference<>(activity);
        View view = pending;
        pending = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /** Finishes the ad activity showing the view. */
    public static void close(Context context) {
        Activity activity = host.get();
        // The reference is cleared before finishing, so a second close call does nothing.
        host = new WeakReference<>(null);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Converts dp to pixels with the display's density. For example, 10 dp at density 2 gives 20
     * px.
     */
    public static float toPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
