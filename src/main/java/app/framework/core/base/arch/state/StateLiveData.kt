/*
 * setState assigns value directly, so callers must be on the main thread.
 */
package app.framework.core.base.arch.state

import androidx.lifecycle.MutableLiveData

/** LiveData of a ViewState. */
class StateLiveData<T> : MutableLiveData<ViewState<T>>() {
    fun setState(state: ViewState<T>) {
        value = state
    }
}
