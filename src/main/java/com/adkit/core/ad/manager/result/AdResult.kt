/*
 * An immutable result handed to AdCallbackType listeners. The status holds one of the AdCallback
 * codes, and the error text defaults to empty.
 */
package com.adkit.core.ad.manager.result

/** One status of a scene ad (see result.data.AdCallback) with its data and error text. */
class AdResult<T>(private val status: Int, val data: T?, private val errorMessage: String = "") {
    fun status(): Int = status

    fun errorMessage(): String = errorMessage

    override fun toString() = "AdResult(status=$status, data=$data, error=$errorMessage)"
}
