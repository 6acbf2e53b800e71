/*
 * Hosts one ad show in a full-screen DialogFragment. newInstance sets the position and listener,
 * attach stores the FragmentManager and tag, and show commits the dialog. Once the view exists,
 * the app's AdManager shows the ad inside the empty FrameLayout, tied to the view's lifecycle.
 * Each result code reaches the listener before an ERROR or CLOSE dismisses the dialog.
 */
package com.adkit.sdk.splash.awaken

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ad.core.data.result.model.entity.AdResultCode
import app.ad.feature.impl.core.manager.AdManager
import com.adkit.api.callback.AdCallback
import com.ads.sdk.core.session.api.AdContainerView

/**
 * A full-screen dialog that shows the ad of a position (the awaken or splash ad) and tells its listener each
 * status; it goes away when the ad fails or closes.
 */
class AwakenAdDialog : DialogFragment() {
    private var adPosition: String = ""
    /**
     * The listener is held only in memory, unlike the position, so a dialog the system recreates
     * has no listener and its statuses reach no one.
     */
    private var statusListener: AdCallback<AdResultCode>? = null
    private var manager: FragmentManager? = null
    private var dialogTag: String? = null

    /** Where show() puts the dialog. */
    fun attach(fm: FragmentManager, tag: String): AwakenAdDialog {
        manager = fm
        dialogTag = tag
        return this
    }

    fun show() {
        // attach must be called first; without it, manager is null and !! throws.
        show(manager!!, dialogTag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // The argument wins, so the position survives recreation; the field keeps its value when
        // the key is absent.
        adPosition = arguments?.getString("ad_position") ?: adPosition
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because onCreateView always returns a FrameLayout.
        AdManager.instance().showAd(adPosition, AdContainerView(view as ViewGroup), viewLifecycleOwner, null) { result ->
            statusListener?.onStatusChanged(result.code)
            if (result.code == AdResultCode.ERROR || result.code == AdResultCode.CLOSE) {
                // dismissAllowingStateLoss does not throw if the state has already been saved by
                // the time the ad ends.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        fun newInstance(adPosition: String, statusListener: AdCallback<AdResultCode>): AwakenAdDialog =
            AwakenAdDialog().apply {
                arguments = Bundle().apply { putString("ad_position", adPosition) }
                this.adPosition = adPosition
                this.statusListener = statusListener
            }
    }
}
