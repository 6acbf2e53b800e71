/*
 * Owns a FrameLayout that AdManager fills with the ad named adName, rendered by the style's
 * renderer.
 */
package com.mc.cpyr.mrhtq.data.view

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.ad.feature.impl.core.manager.AdManager
import app.base.log.AppLogger
import com.ads.sdk.core.session.api.AdContainerView
import com.common.ad.style.AdItemStyle

/**
 * An ad slot of a page: its view is the container the position's ad is shown in, and each reload
 * shows a fresh ad there through the mediation.
 */
class AdItem(context: Context, val adName: String, private val style: AdItemStyle, private val activity: Activity) {
    val view: FrameLayout = FrameLayout(context)

    fun reload() {
        // If the activity is not a LifecycleOwner, nothing happens and the old ad stays.
        // Otherwise, old views are cleared before the new ad is requested, and its result code is
        // only logged.
        val owner = activity as? LifecycleOwner ?: return
        view.removeAllViews()
        AdManager.instance().showAd(adName, AdContainerView(view), owner, style.renderer) {
            AppLogger.debug("ad item $adName: ${it.code}")
        }
    }
}
