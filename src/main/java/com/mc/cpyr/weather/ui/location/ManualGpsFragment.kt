/*
 * A dialog with one message and two buttons. The positive button opens the city route through
 * Navigator, and cancel only closes the dialog.
 */
package com.mc.cpyr.weather.ui.location

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.common.router.nav.Navigator
import com.hfandroidhy.jctctsspeed.jj.R

/** Asks to choose the city by hand, when no city could be found. */
class ManualGpsFragment : DialogFragment() {
    /**
     * The AlertDialog is built anew each time the fragment creates its dialog, and each button
     * dismisses it after its action.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.weather_locate_manual)
            .setPositiveButton(R.string.weather_choose_city) { _, _ -> Navigator.open(requireContext(), "/weather/city/fragment") }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
