/*
 * A horizontal ProgressBar counted in hundredths. setMMax scales the limit by 100 and setMMoney
 * stores the amount. Each of them cancels any running animation and restarts a 600 ms climb of
 * progress from 0.
 */
package com.mc.cpyr.lib_common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The money held on the way to the cash-out sum, in hundredths; the bar grows to it once shown. */
public final class MoneyProgressView extends ProgressBar {
    private ObjectAnimator animator;
    private float money;

    public MoneyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setMMoney(float money) {
        this.money = money;
        animateTo();
    }

    public void setMMax(int max) {
        setMax(max * 100);
        animateTo();
    }

    private void animateTo() {
        release();
        // Progress is the amount in hundredths, capped at max. After setMMax(10), max is 1000, and
        // setMMoney(3.456f) climbs to round(345.6) = 346. Before any setMMax, the default max of
        // 100 caps the bar at 1.00.
        animator = ObjectAnimator.ofInt(this, "progress", 0, Math.min(getMax(), Math.round(money * 100)));
        animator.setDuration(600L);
        animator.start();
    }

    public void release() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
