package oO0OOo.oOooooO0.oOOOoo00;

/**
 * Null checks for parameters and expressions that are declared non-null.
 */
public final class o000O0oo_2 {
    private o000O0oo_2() {
    }

    /** Parameter check: a null parameter throws NullPointerException naming it. */
    public static void oooO0Oo0(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    /** Expression check: a null result of a platform call throws NullPointerException. */
    public static void oOOO0oo(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Read of a property that was never set. */
    public static void oOOOO0Oo(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void oOOOoo00(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
