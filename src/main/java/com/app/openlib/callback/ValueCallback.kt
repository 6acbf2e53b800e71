package com.app.openlib.callback

/** Hears one value. */
fun interface ValueCallback<T> {
    fun onValue(value: T)
}
