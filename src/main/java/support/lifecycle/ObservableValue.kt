package support.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** A live value anyone may set. */
open class ObservableValue<T> : LiveData<T>() {
    public override fun setValue(value: T) = super.setValue(value)

    public override fun postValue(value: T) = super.postValue(value)
}

/** The view model's coroutine scope. */
val ViewModel.vmScope: CoroutineScope
    get() = viewModelScope
