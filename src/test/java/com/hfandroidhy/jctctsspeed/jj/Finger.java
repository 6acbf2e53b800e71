package com.hfandroidhy.jctctsspeed.jj;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

/**
 * A tap as a finger makes it, at the centre of a view that is shown, has a size and is not covered: the topmost
 * clickable view there takes the click.
 */
public final class Finger {
    private Finger() {
    }

    public static void tap(View view) {
        View top = seen(view);
        while (!top.isClickable() && top.getParent() instanceof View) {
            top = (View) top.getParent();
        }
        assertTrue(view + " takes no tap", top.performClick());
    }

    /** Asserts that the view is shown, has a size and is the topmost view at its centre; returns the view there. */
    public static View seen(View view) {
        assertTrue(view + " is hidden or 0x0", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View top = topAt(view.getRootView(), at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        for (View v = top; v != view; v = (View) v.getParent()) {
            assertTrue(view + " is covered by " + top, v.getParent() instanceof View);
        }
        return top;
    }

    private static View topAt(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && x < at[0] + child.getWidth()
                        && y >= at[1] && y < at[1] + child.getHeight()) {
                    return topAt(child, x, y);
                }
            }
        }
        return view;
    }
}
