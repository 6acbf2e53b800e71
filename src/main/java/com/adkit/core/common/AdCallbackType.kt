/*
 * A functional interface, so Kotlin callers can pass a lambda for it.
 */
package com.adkit.core.common

/** Hears one result. */
fun interface AdCallbackType<T> {
    fun onResult(result: T)
}
