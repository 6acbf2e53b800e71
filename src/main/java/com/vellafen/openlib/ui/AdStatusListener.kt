package com.vellafen.openlib.ui

import com.adkit.api.callback.AdCallback
import com.adkit.api.model.ad.status.code.AdResultCode
import app.strings.decoder.StringDecoder
import com.module.common.stat.Analytics
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Bridges ad status callbacks to a suspended step. Only ERROR and CLOSE resume it.
 */
class AdStatusListener(
    private val continuation: Continuation<Boolean>
) : AdCallback<AdResultCode> {
    override fun onStatusChanged(adStatus: AdResultCode) {
        when (adStatus) {
            // Show and click events are only logged and leave the step waiting.
            AdResultCode.SHOW_SUCCESS -> {
                Analytics.onEvent(StringDecoder.decodeString135())
            }

            AdResultCode.CLICK -> {
                Analytics.onEvent(StringDecoder.decodeString382())
            }

            // A failed ad resumes the step with true, the same as a closed one.
            AdResultCode.ERROR, AdResultCode.CLOSE -> {
                continuation.resume(true)
            }

            else -> {
            }
        }
    }
}
