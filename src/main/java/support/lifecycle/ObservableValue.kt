package support.lifecycle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** A live value anyone may set. */
open class ObservableValue<T> : MutableLiveData<T>()

/** The view model's coroutine scope. */
val ViewModel.vmScope: CoroutineScope
    get() = viewModelScope
