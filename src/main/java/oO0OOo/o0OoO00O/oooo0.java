package oO0OOo.o0OoO00O;

/**
 * A closed range of comparable values.
 */
public interface oooo0<T extends Comparable<T>> {
    /** Whether the value lies within the range, both ends included. */
    boolean oooo0(T value);

    /** The lower end. */
    T O00O();
}
