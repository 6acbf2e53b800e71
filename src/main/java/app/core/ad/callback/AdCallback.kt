package app.core.ad.callback

/** Receives the result of a load. */
fun interface AdCallback<T> {
    fun accept(value: T)
}
