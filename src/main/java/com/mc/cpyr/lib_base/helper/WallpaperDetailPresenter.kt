/*
 * Connects a page and its dialogs through fragment results keyed by the dialog's tag. show
 * registers the page's listener for that tag before showing the dialog. deliver, called from
 * inside the dialog, sets the result on the same fragment manager and then closes the dialog.
 */
package com.mc.cpyr.lib_base.helper

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the wallpaper page's dialogs and hands their result to the page: a dialog reports its status with
 * [deliver] (a fragment result under its tag), and the callback hears it while the page is started.
 */
class WallpaperDetailPresenter(private val owner: Fragment) {
    fun show(dialog: DialogFragment, fm: FragmentManager, tag: String, callback: (Int) -> Unit) {
        // deliver reports through the dialog's parentFragmentManager, so fm must be the manager
        // the dialog is shown in. A new listener for the same tag replaces the old one.
        fm.setFragmentResultListener(tag, owner) { _, result ->
            callback(result.getInt(KEY_STATUS))
        }
        dialog.show(fm, tag)
    }

    companion object {
        const val KEY_STATUS = "status"

        /** Reports a dialog's status to the page that showed it, then closes the dialog. */
        @JvmStatic
        fun deliver(dialog: DialogFragment, status: Int) {
            val tag = dialog.tag
            // A dialog shown without a tag cannot report a result; it is only closed.
            if (tag != null) {
                dialog.parentFragmentManager.setFragmentResult(tag, android.os.Bundle().apply { putInt(KEY_STATUS, status) })
            }
            dialog.dismissAllowingStateLoss()
        }
    }
}
