package oO0OOo.o00OoOOo;

import java.util.Arrays;
import java.util.List;

/**
 * List helpers.
 */
public final class o0O0oooo_2 {
    private o0O0oooo_2() {
    }

    /** A fixed-size list view of the array. */
    @SafeVarargs
    public static <T> List<T> o0O0oooo(T... elements) {
        return Arrays.asList(elements);
    }

    /** A list of the given views, in order. */
    public static java.util.List<android.view.View> oOOOoo00(android.view.View[] views) {
        return new java.util.ArrayList<>(Arrays.asList(views));
    }

    /** Index of the last element, -1 for an empty list. */
    public static int oo0ooo00(List<?> list) {
        return list.size() - 1;
    }
}
