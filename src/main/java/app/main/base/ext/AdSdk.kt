/*
 * Launches a coroutine in the view model's viewModelScope. It runs on the main thread by default
 * and is cancelled when the view model is cleared.
 */
package app.main.base.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts a view model's work in its scope, ended when the view model is cleared. */
object AdSdk {
    fun launch(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit): Job = viewModel.viewModelScope.launch(block = block)
}
