/*
 * Both states carry optional data, so Loading can still hold earlier data.
 */
package app.framework.core.base.arch.state

/** The state of a page's data: loading or loaded, with the data. */
sealed class ViewState<T>(val data: T?) {
    class Loading<T>(data: T?) : ViewState<T>(data)
    class Success<T>(data: T?) : ViewState<T>(data)
}
