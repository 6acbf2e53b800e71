package com.hfandroidhy.jctctsspeed.jj;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

/**
 * What a finger reaches: a view shown, with a size, that no other view covers at its centre; a tap there is taken
 * by the topmost clickable view.
 */
public final class Finger {
    private Finger() {
    }

    public static void tap(View view) {
        View top = assertReachable(view);
        while (!top.isClickable() && top.getParent() instanceof View) {
            top = (View) top.getParent();
        }
        assertTrue(view + " takes no tap", top.performClick());
    }

    /** Returns the topmost view at the centre of the given one, which is that view or one of its children. */
    public static View assertReachable(View view) {
        assertTrue(view + " is hidden or 0x0", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        // from the window down: at each level the child drawn last that holds the point
        View top = view.getRootView();
        for (View next = top; next != null; ) {
            top = next;
            next = null;
            ViewGroup group = top instanceof ViewGroup ? (ViewGroup) top : null;
            for (int i = group == null ? -1 : group.getChildCount() - 1; i >= 0 && next == null; i--) {
                View child = group.getChildAt(group.getChildDrawingOrder(i));
                child.getLocationInWindow(at);
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1]
                        && x < at[0] + child.getWidth() && y < at[1] + child.getHeight()) {
                    next = child;
                }
            }
        }
        for (View v = top; v != view; v = (View) v.getParent()) {
            assertTrue(view + " is covered by " + top, v.getParent() instanceof View);
        }
        return top;
    }
}
