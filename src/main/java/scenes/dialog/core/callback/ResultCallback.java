/*
 * Single-method callback that receives a result of the given type.
 */
package scenes.dialog.core.callback;

/** Receives a dialog's result. */
public interface ResultCallback<T> {
    void onResult(T result);
}
