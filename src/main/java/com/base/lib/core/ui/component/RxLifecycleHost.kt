/*
 * Implementers hand out a transformer for compose() that keeps the stream's item type unchanged.
 */
package com.base.lib.core.ui.component

import io.reactivex.rxjava3.core.ObservableTransformer

/** A screen that ends Rx streams with its lifecycle. */
interface RxLifecycleHost {
    fun <T : Any> lifecycleBinding(): ObservableTransformer<T, T>
}
