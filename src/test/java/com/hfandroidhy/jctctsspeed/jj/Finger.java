/*
 * Checks that a view can be touched the way a user would touch it. It takes the view's centre in
 * window coordinates and searches the window's view tree from the root for the view lying on top
 * at that point. It then asserts that the target and that view are nested one inside the other.
 * tap goes on to click the view it found, so a covered or unclickable target fails instead of
 * being clicked directly.
 */
package com.hfandroidhy.jctctsspeed.jj;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

/**
 * What a finger reaches: a view shown, with a size, that no other view covers at its centre; a tap there goes, as
 * Android hands on a touch, to the clickable view drawn last at that point.
 */
public final class Finger {
    private Finger() {
    }

    public static void tap(View view) {
        int[] at = centre(view);
        View taker = at(view.getRootView(), at[0], at[1], true);
        assertTrue(view + " takes no tap", taker != null);
        // This passes when the view that takes the tap sits inside the target, or the target sits
        // inside it, as with a clickable parent row.
        assertTrue(view + " is covered by " + taker, holds(view, taker) || holds(taker, view));
        assertTrue(view + " takes no tap", taker.performClick());
    }

    public static void assertReachable(View view) {
        int[] at = centre(view);
        View top = at(view.getRootView(), at[0], at[1], false);
        assertTrue(view + " is covered by " + top, holds(view, top));
    }

    private static int[] centre(View view) {
        assertTrue(view + " is hidden or 0x0", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Integer halves round down: a view 5 pixels wide at x 10 gives a centre x of 12.
        return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    // from the window down, each level's children in reverse drawing order: the first that holds the point (and,
    // for a tap, takes it)
    private static View at(View view, int x, int y, boolean clickable) {
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
        // A leaf starts at -1 and skips the loop. getChildDrawingOrder maps the index so that the
        // last-drawn child is tried first.
        for (int i = group == null ? -1 : group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(group.getChildDrawingOrder(i));
            int[] at = new int[2];
            child.getLocationInWindow(at);
            if (child.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1]
                    && x < at[0] + child.getWidth() && y < at[1] + child.getHeight()) {
                View found = at(child, x, y, clickable);
                if (found != null) {
                    return found;
                }
            }
        }
        // This returns null only for a tap where nothing here is clickable, so the caller moves on
        // to the next sibling.
        return !clickable || view.isClickable() ? view : null;
    }

    private static boolean holds(View parent, View child) {
        // Climbs getParent() until it reaches something that is not a View, such as the view root
        // or null; a view counts as holding itself.
        for (Object v = child; v instanceof View; v = ((View) v).getParent()) {
            if (v == parent) {
                return true;
            }
        }
        return false;
    }
}
