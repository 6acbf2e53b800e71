/*
 * Starts a looping scale animation on a view that runs until the given lifecycle owner is
 * destroyed. It returns the animator so the caller can stop it sooner.
 */
package com.mc.cpyr.lib_common.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** A button that breathes (scales 1 to 1.1 and back) while its owner lives. */
public final class ButtonAnimator {
    private ButtonAnimator() {
    }

    public static ValueAnimator animate(View view, LifecycleOwner owner) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f));
        // Each direction takes 600 ms. With REVERSE and INFINITE, the view grows and then shrinks,
        // one full cycle every 1200 ms, without end.
        animator.setDuration(600L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // Cancels the loop together with the owner, so the animator does not keep running for a
        // destroyed screen.
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                animator.cancel();
            }
        });
        animator.start();
        return animator;
    }
}
