/*
 * Builds a JitterAnimator tied to the given lifecycle and view, starts it at once, and returns it
 * as a BaseAnimator.
 */
package app.animation;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.vellafen.baselib.view.anim.BaseAnimator;
import com.vellafen.baselib.view.anim.JitterAnimator;

public final class ViewAnimations {

    public static final BaseAnimator jitter(View view, Lifecycle lifecycle) {
        JitterAnimator animator = new JitterAnimator(lifecycle, view);
        // start with no delay
        animator.start(0L);
        return animator;
    }
}
