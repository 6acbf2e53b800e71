/*
 * The dialog's view is whatever onCreateContentView returns; an observer registered at
 * construction completes a subject on ON_DESTROY, and lifecycleBinder turns that completion into
 * the end of any stream passed through it.
 */
package app.base.common.ui.component.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.subjects.CompletableSubject

/** A dialog page whose content view comes from onCreateContentView; its Rx streams end when it is destroyed. */
abstract class BaseDialogFragment : DialogFragment() {
    /**
     * A completed CompletableSubject stays completed, so a stream bound after destruction ends as
     * soon as it is subscribed.
     */
    private val destroyed = CompletableSubject.create()

    init {
        // Registered in init so the observer exists before any lifecycle event reaches the
        // fragment.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) destroyed.onComplete()
        })
    }

    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateContentView(inflater, container, savedInstanceState)

    /** Ends a stream when this dialog is destroyed. */
    fun <T : Any> lifecycleBinder(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream: Observable<T> -> upstream.takeUntil(destroyed.toObservable<T>()) }
}
