/*
 * Unlock prompt on the shared tip layout. The OK button is relabeled to the watch action and
 * reports STATUS_WATCH_VIDEO, and the cancel button reports 0. Both go through
 * WallpaperDetailPresenter.deliver, which closes the dialog.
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

/** Asks how to unlock the wallpaper: watching the reward video reports -1, closing reports 0. */
class WallpaperSettingDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.wallpaper_dialog_tip, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.wp_dialog_message).setText(R.string.wallpaper_unlock_message)
        view.findViewById<TextView>(R.id.wp_dialog_ok).apply {
            setText(R.string.wallpaper_unlock_watch)
            // Inside apply, this is the button, so the dialog has to be named as
            // this@WallpaperSettingDialog.
            setOnClickListener { WallpaperDetailPresenter.deliver(this@WallpaperSettingDialog, STATUS_WATCH_VIDEO) }
        }
        view.findViewById<TextView>(R.id.wp_dialog_cancel).setOnClickListener {
            WallpaperDetailPresenter.deliver(this, 0)
        }
    }

    companion object {
        /**
         * Negative, so it never clashes with the 0 of a plain close. A back press or other
         * dismissal reports nothing.
         */
        const val STATUS_WATCH_VIDEO = -1
    }
}
