/*
 * Shakes the view's X translation endlessly until stopped; reset puts it back to zero.
 */
package com.vellafen.baselib.view.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Lifecycle

/** Shakes a view sideways a few times, rests, and repeats, to draw the eye to it. */
class JitterAnimator(lifecycle: Lifecycle, private val view: View) : BaseAnimator(lifecycle) {
    override fun createAnimator(): Animator {
        // 4 dp in pixels: for example, density 3 gives a 12 px swing each way.
        val d = 4f * view.resources.displayMetrics.density
        // Seven equal steps between eight values: five shake, and the last two hold at zero as a
        // rest before each repeat.
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -d, d, -d, d, 0f, 0f, 0f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
        }
    }

    override fun reset() {
        view.translationX = 0f
    }
}
