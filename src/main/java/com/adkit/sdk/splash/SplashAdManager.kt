/*
 * Wraps the splash position's AwakenAdDialog in an RxJava Observable. Each subscription creates
 * and shows a new dialog, so nothing is shown until subscribe and each subscriber gets its own
 * show.
 */
package com.adkit.sdk.splash

import androidx.fragment.app.FragmentManager
import app.ad.core.data.result.model.entity.AdResultCode
import com.adkit.api.callback.AdCallback
import com.adkit.sdk.splash.awaken.AwakenAdDialog
import io.reactivex.rxjava3.core.Observable

/** Shows the splash ad; the observable gives the code that ended it (closed or failed), then completes. */
class SplashAdManager private constructor() {
    fun showSplash(fm: FragmentManager): Observable<AdResultCode> = Observable.create { emitter ->
        AwakenAdDialog.newInstance(SPLASH_POSITION, object : AdCallback<AdResultCode> {
            override fun onStatusChanged(status: AdResultCode) {
                // SHOW_SUCCESS and CLICK are ignored. The isDisposed check keeps a gone subscriber
                // from being called, but disposal does not close the dialog.
                if ((status == AdResultCode.ERROR || status == AdResultCode.CLOSE) && !emitter.isDisposed) {
                    emitter.onNext(status)
                    emitter.onComplete()
                }
            }
        }).attach(fm, SPLASH_POSITION).show()
    }

    companion object {
        const val SPLASH_POSITION = "splash"
        private val INSTANCE = SplashAdManager()

        @JvmStatic
        fun getInstance(): SplashAdManager = INSTANCE
    }
}
