/*
 * setOrPost calls setValue on the main thread and postValue elsewhere; postValue delivers later
 * and keeps only the latest pending value.
 */
package oo0ooo00.o00O0Ooo

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** A live value: setOrPost sets it (posted to the main thread from others). */
open class o0O0oo0<T> : MutableLiveData<T>() {
    fun setOrPost(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
