/*
 * Turns ad status changes into the end of a suspended wait that expects a Boolean. Show success
 * and click are logged to EventStats under decoded event names, and error or close resumes the
 * waiting coroutine.
 */
package com.vellafen.openlib.ui

import com.adkit.api.callback.AdCallback
import app.ad.core.data.result.model.entity.AdResultCode
import app.strings.decoder.StringDecoder
import app.common.lib.core.EventStats
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AdStatusListener(
    private val continuation: Continuation<Boolean>
) : AdCallback<AdResultCode> {
    override fun onStatusChanged(adStatus: AdResultCode) {
        when (adStatus) {
            AdResultCode.SHOW_SUCCESS -> {
                EventStats.INSTANCE.onEvent(StringDecoder.decodeString135())
            }

            AdResultCode.CLICK -> {
                EventStats.INSTANCE.onEvent(StringDecoder.decodeString382())
            }

            // Failure and dismissal both resume with true, so the caller carries on the same way
            // in either case. Any other status is ignored and leaves the caller suspended.
            AdResultCode.ERROR, AdResultCode.CLOSE -> {
                continuation.resume(true)
            }

            else -> {
            }
        }
    }
}
