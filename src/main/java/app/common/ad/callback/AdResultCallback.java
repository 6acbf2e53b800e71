/*
 * One-method callback: onResult receives the outcome, typed by T.
 */
package app.common.ad.callback;

/** Receives the results of an ad show. */
public interface AdResultCallback<T> {
    void onResult(T result);
}
