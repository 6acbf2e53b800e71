@file:JvmName("O00O")

package oOOo0OOo.O00O.O00O.oOo00Oo

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/** Subscribes with callbacks for the error, the completion and each value. */
fun <T : Any> Observable<T>.o0O0oooo(
    onError: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {},
    onSuccess: (T) -> Unit = {}
): Disposable = subscribe(onSuccess, onError, onComplete)
