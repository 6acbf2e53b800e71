/*
 * Calls ShapeDrawables.godDrawableBackground by reflection and checks which background it leaves
 * on a view. The method is found by name and filled with zero values for every attribute except
 * the chosen solid colours and Drawables. With nothing set, the view keeps its background. One
 * coloured state gives a GradientDrawable, two give a StateListDrawable with one GradientDrawable
 * per state, and given Drawables alone also give a state list.
 */
package app.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ShapeDrawablesTest {
    /**
     * These are group indexes into the parameter list, not Android state values; group 4 is
     * expected to come out as the pressed state.
     */
    private static final int NORMAL = 0;
    private static final int PRESSED = 4;

    /**
     * Calls godDrawableBackground with every attribute unset except each given group's solid colour,
     * and with the given Drawables for the first states.
     */
    private static void background(View view, int[] groups, int[] colors, Drawable... drawables) throws Exception {
        // Scans the public methods by name and keeps the last one called godDrawableBackground.
        Method m = null;
        for (Method c : ShapeDrawables.class.getMethods()) {
            if (c.getName().equals("godDrawableBackground")) m = c;
        }
        Class<?>[] types = m.getParameterTypes();
        Object[] args = new Object[types.length];
        args[0] = view;
        // Every parameter after the view gets its type's zero: 0f for float, 0 for int and null
        // for anything else, so each attribute starts unset.
        for (int i = 1; i < types.length; i++) {
            args[i] = types[i] == float.class ? (Object) 0f : types[i] == int.class ? (Object) 0 : null;
        }
        for (int g = 0; g < groups.length; g++) {
            // Each group takes 18 parameters after the view, and its solid colour is the sixth of
            // them: group 4 puts its colour at index 1 + 4*18 + 5 = 78.
            args[1 + groups[g] * 18 + 5] = colors[g];
        }
        for (int i = 0; i < drawables.length; i++) {
            // Drawables fill the last seven parameters from the first one on, so at most seven can
            // be passed.
            args[types.length - 7 + i] = drawables[i];
        }
        m.invoke(null, args);
    }

    @Test
    public void buildsAShapeForOneStateAndAStateListForSeveral() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        Drawable before = new ColorDrawable(0xFF00FF00);
        view.setBackground(before);
        // With no colour and no Drawable, the view keeps the very same background object it had.
        background(view, new int[0], new int[0]);
        assertSame(before, view.getBackground());

        background(view, new int[]{NORMAL}, new int[]{0xFFFF0000});
        assertTrue(view.getBackground() instanceof GradientDrawable);
        assertEquals(0xFFFF0000, ((GradientDrawable) view.getBackground()).getColor().getDefaultColor());

        background(view, new int[]{NORMAL, PRESSED}, new int[]{0xFFFF0000, 0xFF0000FF});
        StateListDrawable states = (StateListDrawable) view.getBackground();
        assertEquals(2, states.getStateCount());
        // The pressed entry is looked up by its state set, so the test does not depend on the
        // order of entries in the list.
        int pressed = states.findStateDrawableIndex(new int[]{android.R.attr.state_pressed});
        assertEquals(0xFF0000FF, ((GradientDrawable) states.getStateDrawable(pressed)).getColor().getDefaultColor());

        // Drawables passed in, with no attribute set, make the background too
        Drawable given = new ColorDrawable(0xFF0000FF);
        background(view, new int[0], new int[0], given);
        assertSame(given, ((StateListDrawable) view.getBackground()).getStateDrawable(0));
    }
}
