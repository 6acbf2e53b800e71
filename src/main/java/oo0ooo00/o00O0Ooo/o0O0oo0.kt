package oo0ooo00.o00O0Ooo

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** A live value: o0o0OO0O sets it (posted to the main thread from others), oOOO0oo reads it. */
open class o0O0oo0<T> : MutableLiveData<T>() {
    fun o0o0OO0O(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    fun oOOO0oo(): T? = getValue()
}
