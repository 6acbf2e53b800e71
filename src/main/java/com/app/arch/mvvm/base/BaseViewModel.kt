package com.app.arch.mvvm.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The view model of a [BaseVMFragment]. */
open class BaseViewModel : ViewModel() {
    private val status = MutableLiveData<Boolean>()

    /** Set when the model's work is done (e.g. the selected junk went to be cleaned). */
    fun statusText(): MutableLiveData<Boolean> = status
}
