package oO0OOo;

/** The single "no value" result of a function that returns nothing useful. */
public final class oo0OoO0o_2 {
    public static final oo0OoO0o_2 O00O = new oo0OoO0o_2();

    private oo0OoO0o_2() {
    }

    @Override
    public String toString() {
        return "()";
    }
}
