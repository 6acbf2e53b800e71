package com.mc.cpyr.weather.ui.location

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.hfandroidhy.jctctsspeed.jj.R

/**
 * Explains why the location is asked for; the answer (agree or not) goes to onResult. Recreated by
 * the system, the tip has no onResult and closes: the page that asked shows a new one.
 */
class PermissionTipFragment(private val onResult: ((Boolean) -> Unit)? = null) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onResult == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.weather_location_tip_title)
            .setMessage(R.string.weather_location_tip)
            .setPositiveButton(R.string.weather_location_agree) { _, _ -> onResult?.invoke(true) }
            .setNegativeButton(R.string.weather_location_refuse) { _, _ -> onResult?.invoke(false) }
            .create()
    }
}
