/*
 * Immutable result with a code, optional data and a message, built only through success or error.
 */
package app.core.ad.callback

/** A load's outcome: the value, or an error code and message. */
class AdResult<T> private constructor(val code: Int, val data: T?, val message: String) {
    val isSuccess: Boolean
        get() = code == CODE_SUCCESS

    companion object {
        const val CODE_SUCCESS = 0
        const val CODE_ERROR = -1

        @JvmStatic
        fun <T> success(data: T): AdResult<T> = AdResult(CODE_SUCCESS, data, "")

        /**
         * JvmOverloads gives Java an error(message) overload that uses code -1; Kotlin callers
         * skip code by naming message.
         */
        @JvmStatic
        @JvmOverloads
        fun <T> error(code: Int = CODE_ERROR, message: String): AdResult<T> = AdResult(code, null, message)
    }
}
