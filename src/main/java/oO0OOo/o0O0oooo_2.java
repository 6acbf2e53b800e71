package oO0OOo;

/**
 * A pair of values.
 */
public final class o0O0oooo_2<A, B> {
    public final A first;
    public final B second;

    public o0O0oooo_2(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
