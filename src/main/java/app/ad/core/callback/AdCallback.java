/*
 * A single-method callback that receives each result of an ad show.
 */
package app.ad.core.callback;

/** Hears the results of an ad show. */
public interface AdCallback<T> {
    void onResult(T result);
}
