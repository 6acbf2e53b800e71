/*
 * Gives each error code back unchanged, so reports take their codes from one place.
 */
package com.app.lock.screen.error

/** The lock screen's error codes as reported. */
object ErrorCodes {
    fun code(code: Int): Int = code
}
