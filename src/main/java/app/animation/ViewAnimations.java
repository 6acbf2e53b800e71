package app.animation;

import android.view.View;

import com.vellafen.baselib.view.anim.BaseAnimator;
import com.vellafen.baselib.view.anim.JitterAnimator;

import oo0ooo00.o00O0Ooo.o0O0oooo_2;

public final class ViewAnimations {

    /**
     * Starts the jitter on view immediately and returns the animator that is already running.
     */
    public static final BaseAnimator jitter(View view, o0O0oooo_2 lifecycle) {
        JitterAnimator animator = new JitterAnimator(lifecycle, view);
        // start with the default arguments
        BaseAnimator.start$default(animator, 0L, 1, null);
        return animator;
    }
}
