/*
 * A failure is any Resource that has a message, and its data may still be present.
 */
package com.adkit.core.common

/** A finished load: its value, or the message of its failure. */
class Resource<T> private constructor(val data: T?, val message: String?) {
    /**
     * Success depends on the message alone: error(data = x, message = m) still carries x, but
     * isSuccess is false.
     */
    val isSuccess: Boolean
        get() = message == null

    companion object {
        fun <T> success(data: T): Resource<T> = Resource(data, null)

        fun <T> error(data: T? = null, message: String): Resource<T> = Resource(data, message)
    }
}
