/*
 * Receives one result as two typed values in a single call.
 */
package app.ad.base.function;

/** Takes a result in two parts. */
public interface ResultCallback<A, B> {
    void onResult(A first, B second);
}
