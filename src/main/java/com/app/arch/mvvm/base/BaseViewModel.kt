/*
 * Holds a completion flag as LiveData and a CompositeDisposable that collects Rx subscriptions for
 * the model's lifetime.
 */
package com.app.arch.mvvm.base

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.AppContextHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** The view model of a [BaseVMFragment]; it disposes its subscriptions when it is cleared. */
open class BaseViewModel : ViewModel() {
    private val status = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()

    /** Set when the model's work is done (e.g. the selected junk went to be cleaned). */
    fun statusText(): MutableLiveData<Boolean> = status

    fun appContext(): Context = AppContextHolder.context

    fun addDisposable(disposable: Disposable?) {
        // Null is skipped, so callers can pass an optional subscription straight in.
        if (disposable != null) disposables.add(disposable)
    }

    override fun onCleared() {
        // clear disposes every collected subscription and leaves the container usable.
        disposables.clear()
    }
}
