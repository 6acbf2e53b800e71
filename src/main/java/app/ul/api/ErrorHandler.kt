/*
 * One no-argument callback, with no detail about the failure passed along.
 */
package app.ul.api

/** Told when a shown scene failed, so its counters can be given back. */
interface ErrorHandler {
    fun onError()
}
