/*
 * Checks that ViewAnimations.jitter moves a view only while its lifecycle lives. A Probe view
 * records every translationX it is given. A hand-built LifecycleRegistry is set to RESUMED and
 * then destroyed. After destroy, no more moves may arrive, the translation must be back at zero,
 * and the observer jitter added must be gone.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ViewAnimationsTest {
    /**
     * Records each translationX it receives, so movement can be seen without reading animator
     * state.
     */
    static class Probe extends View {
        final List<Float> moves = new ArrayList<>();

        Probe(Context context) {
            super(context);
        }

        @Override
        public void setTranslationX(float x) {
            moves.add(x);
            super.setTranslationX(x);
        }
    }

    @Test
    public void jitterMovesTheViewUntilItsLifecycleEnds() {
        Probe view = new Probe(RuntimeEnvironment.getApplication());
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
        // Jitter is started on a resumed lifecycle.
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);

        ViewAnimations.jitter(view, lifecycle);
        idle();
        // At least one move beyond one pixel either way shows that the jitter actually ran.
        assertTrue(view.moves.stream().anyMatch(x -> Math.abs(x) > 1f));

        // After destroy, no further moves are made, translation is reset to zero, and jitter's
        // observer is removed from the lifecycle.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        int count = view.moves.size();
        idle();
        assertEquals(count, view.moves.size());
        assertEquals(0f, view.getTranslationX(), 0f);
        assertEquals(0, lifecycle.getObserverCount());
    }

    /**
     * Forty steps of 5 ms advance the looper 200 ms in small increments, so animation frames
     * posted in turn each get to run.
     */
    private static void idle() {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS);
        }
    }
}
