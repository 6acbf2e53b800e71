package oOOo0OOo.O00O.O00O.oOOO0oo;

/** A mapping function: turns one value into another. */
public interface oooOoOo_2<T, R> {
    R apply(T t);
}
