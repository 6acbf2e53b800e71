package com.app.common.callback

/** Receives one result. */
interface AdCallback<T> {
    fun onResult(result: T)
}
