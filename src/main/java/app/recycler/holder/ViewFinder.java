/*
 * Finds a descendant by id. It prints the stack trace and returns null when the lookup throws, for
 * example on a null view.
 */
package app.recycler.holder;

import android.view.View;

public final class ViewFinder {
    public static final <T extends View> T findView(View findView, int resId) {
        View result;
        try {
            result = findView.findViewById(resId);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return ((T) result);
    }
}
