/*
 * Bridges the app's ad manager and the ad dialog to AdResult callbacks, turning their statuses
 * into the int codes of AdCallback. load waits for one outcome of a position's loading and then
 * removes its listener. show puts an AwakenAdDialog over the page and forwards its statuses until
 * the dialog goes away. isCached and preload pass straight through to the app's cache and manager.
 */
package com.adkit.scene.ad.loader

import androidx.fragment.app.FragmentManager
import app.ad.common.AdStatus
import app.ad.core.data.result.model.entity.AdResultCode
import app.ad.feature.impl.core.cache.AdCacheHolder
import com.adkit.core.ad.manager.result.AdResult
import com.adkit.core.ad.manager.result.data.AdCallback
import com.adkit.core.ad.manager.result.data.AdResultData
import com.adkit.core.common.AdCallbackType
import com.adkit.sdk.splash.awaken.AwakenAdDialog
import app.ad.feature.impl.core.manager.AdManager as AppAdManager
import app.ad.feature.impl.core.callback.AdCallback as KeyCallback

/** Loads and shows the full-screen ads of the popup scenes through the app's ad manager. */
object SceneAdLoader {
    fun isCached(name: String): Boolean = AdCacheHolder.INSTANCE.getManager().contains(name)

    fun preload(name: String) = AppAdManager.instance().preload(name)

    /** Tells the callback once: SUCCESS when the ad is ready, NOFILL when it could not be had. */
    fun load(name: String, callback: AdCallbackType<AdResult<AdResultData>>) {
        AppAdManager.instance().register(object : KeyCallback(name) {
            // Any status other than success, failure or error returns early and leaves the
            // listener registered for the next status.
            override fun onAdStatusChanged(status: AdStatus, desc: String) {
                val code = when (status) {
                    AdStatus.LOAD_SUCCESS -> AdCallback.SUCCESS
                    AdStatus.LOAD_FAILED, AdStatus.ERROR -> AdCallback.NOFILL
                    else -> return
                }
                // The listener is removed before the callback runs, so this registration reports
                // at most one outcome.
                AppAdManager.instance().unregister(this)
                // desc is passed as the error text even on success, so a SUCCESS result can carry
                // a non-empty message.
                callback.onResult(AdResult(code, AdResultData(name), desc))
            }
        })
    }

    /** Shows the ad over the page; each status reaches the callback until the ad closes or fails. */
    fun show(name: String, fm: FragmentManager, callback: AdCallbackType<AdResult<AdResultData>>) {
        // The position name also serves as the fragment tag. The dialog dismisses itself on ERROR
        // or CLOSE, which ends the statuses.
        AwakenAdDialog.newInstance(name, object : com.adkit.api.callback.AdCallback<AdResultCode> {
            override fun onStatusChanged(status: AdResultCode) {
                // All other dialog statuses are dropped; only these four reach the callback.
                val code = when (status) {
                    AdResultCode.SHOW_SUCCESS -> AdCallback.SUCCESS
                    AdResultCode.CLICK -> AdCallback.CLICKED
                    AdResultCode.CLOSE -> AdCallback.DISMISSED
                    AdResultCode.ERROR -> AdCallback.FAILED
                    else -> return
                }
                // An ERROR is reported twice, first as FAILED with "show failed" and then as
                // DISMISSED with the same text, so a caller that resumes on DISMISSED also resumes
                // after a failure; a CLOSE gives a single DISMISSED.
                callback.onResult(AdResult(code, AdResultData(name), if (code == AdCallback.FAILED) "show failed" else ""))
                // A failed ad's page goes away too.
                if (code == AdCallback.FAILED) callback.onResult(AdResult(AdCallback.DISMISSED, AdResultData(name), "show failed"))
            }
        }).attach(fm, name).show()
    }
}
