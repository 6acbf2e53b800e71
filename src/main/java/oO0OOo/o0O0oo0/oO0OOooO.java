package oO0OOo.o0O0oo0;

import kotlin.random.Random;

/** The default random source. */
public final class oO0OOooO {
    public static final Random oOo00Oo = Random.Default;

    private oO0OOooO() {
    }
}
