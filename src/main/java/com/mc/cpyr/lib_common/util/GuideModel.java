/*
 * Keeps one marker view in the root and places it over an anchor view. The first call creates the
 * marker as a square as tall as that anchor and pins it to the root's top-left corner. Every call,
 * including the first, then moves it by translation only. The parent constraints only take effect
 * when the root is a ConstraintLayout.
 */
package com.mc.cpyr.lib_common.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The finger guide: a marker laid over the anchor's top-left corner, moved by the margins. */
public final class GuideModel {
    private View finger;

    public View show(ViewGroup root, View anchor, int leftMargin, int topMargin) {
        if (finger == null) {
            finger = new ImageView(root.getContext());
            finger.setBackgroundColor(0x80FFC107);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(anchor.getHeight(), anchor.getHeight());
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            root.addView(finger, params);
        }
        // Both positions are window coordinates, so their difference is the anchor's place inside
        // the root. For example, a root at (0,100), an anchor at (40,300) and margins (10,-20)
        // give a translation of (50,180).
        int[] rootAt = new int[2];
        int[] anchorAt = new int[2];
        root.getLocationInWindow(rootAt);
        anchor.getLocationInWindow(anchorAt);
        finger.setTranslationX(anchorAt[0] - rootAt[0] + leftMargin);
        finger.setTranslationY(anchorAt[1] - rootAt[1] + topMargin);
        return finger;
    }
}
