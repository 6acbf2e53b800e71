/*
 * Each observer keeps a single result field that the dialog's code fills through setResult.
 * showForResult clears the field, watches the dialog's lifecycle and returns a stream that shows
 * the dialog when it is subscribed.
 */
package com.dn.vi.app.scaffold

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** Shows a dialog and emits, once it is gone, the result it set (nothing when it set none). */
open class ReactiveFragmentResultObserver(private val fragment: Fragment) {
    private var result: Int? = null

    fun setResult(value: Int) {
        result = value
    }

    fun showForResult(fm: FragmentManager, tag: String, dialog: DialogFragment): Observable<Int> {
        val subject = PublishSubject.create<Int>()
        // Clearing here stops a value from an earlier dialog being emitted for this one.
        result = null
        dialog.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    // A dialog that called setResult(1) and then closed emits 1 and completes; one
                    // closed without a result only completes.
                    result?.let { subject.onNext(it) }
                    subject.onComplete()
                }
            }
        })
        return subject.doOnSubscribe { dialog.show(fm, tag) }
    }
}
