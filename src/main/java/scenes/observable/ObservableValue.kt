package scenes.observable

import androidx.lifecycle.MutableLiveData

/** A value that observers follow; set on the main thread. */
class ObservableValue<T> : MutableLiveData<T>()
