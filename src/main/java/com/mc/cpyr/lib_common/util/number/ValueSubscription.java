/*
 * Runs a float animation and publishes each frame as a formatted RedPacketValue to the LiveData
 * that ValueBinder handed out. animate adds a lifecycle observer to the owner, so the owner's
 * destruction cancels the animator.
 */
package com.mc.cpyr.lib_common.util.number;

import android.animation.ValueAnimator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.mc.cpyr.lib_common.data.format.MoneyFormatter;

/** Counts an amount from one value to another; each step reaches the live amount, until the owner goes. */
public final class ValueSubscription {
    private final LifecycleOwner owner;
    private final MutableLiveData<RedPacketValue> live;

    ValueSubscription(LifecycleOwner owner, MutableLiveData<RedPacketValue> live) {
        this.owner = owner;
        this.live = live;
    }

    public ValueAnimator animate(TextView view, long duration, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        // Each frame formats the current float through MoneyFormatter and sets success to true.
        // setValue must run on the main thread, and the animator calls back on the thread that
        // started it, so animate belongs on the main thread.
        animator.addUpdateListener(a -> live.setValue(
                new RedPacketValue(true, MoneyFormatter.Companion.getInstance().format((Float) a.getAnimatedValue()))));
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
