package oO0OOo.o0OoO00O;

/**
 * Range factories.
 */
public final class oOo00Oo_2 {
    private oOo00Oo_2() {
    }

    /** The closed range from start to end. */
    public static oooo0<Float> oooo0(final float start, final float end) {
        return new oooo0<Float>() {
            @Override
            public boolean oooo0(Float value) {
                return value >= start && value <= end;
            }

            @Override
            public Float O00O() {
                return start;
            }
        };
    }
}
