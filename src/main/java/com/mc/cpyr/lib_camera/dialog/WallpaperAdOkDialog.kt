/*
 * Confirmation dialog on the shared tip layout. It sets its message, hides the cancel button, and
 * on OK reports status 0 through WallpaperDetailPresenter.deliver, which also closes it.
 */
package com.mc.cpyr.lib_camera.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.mc.cpyr.lib_base.helper.WallpaperDetailPresenter
import com.mc.cpyr.module_wallpaper.R

/** Tells that the live wallpaper is set; OK closes it (status 0). */
class WallpaperAdOkDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.wallpaper_dialog_tip, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.wp_dialog_message).setText(R.string.wallpaper_set_done)
        // With only one button, the page's callback hears 0 from this dialog; closing it any other
        // way sends no result at all.
        view.findViewById<View>(R.id.wp_dialog_cancel).visibility = View.GONE
        view.findViewById<TextView>(R.id.wp_dialog_ok).setOnClickListener { WallpaperDetailPresenter.deliver(this, 0) }
    }
}
