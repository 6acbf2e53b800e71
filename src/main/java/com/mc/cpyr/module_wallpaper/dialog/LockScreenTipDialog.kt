/*
 * Applies the activity-shared bitmap as the home-screen or lock-screen wallpaper through
 * WallpaperManager. The buttons follow the bitmap LiveData and are enabled only while it holds a
 * picture. Either choice shows a Toast with the result and then closes the dialog.
 */
package com.mc.cpyr.module_wallpaper.dialog

import android.app.WallpaperManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.mc.cpyr.module_wallpaper.R
import com.mc.cpyr.module_wallpaper.viewmodel.WallpaperDetailViewModel

/**
 * Applies the downloaded picture (the activity's WallpaperDetailViewModel.wallpaperBitmap) as the home-screen
 * or the lock-screen wallpaper; both choices wait until the picture has arrived.
 */
class LockScreenTipDialog : DialogFragment() {
    fun showDialog(fm: FragmentManager, tag: String) {
        show(fm, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.wallpaper_dialog_tip, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to requireActivity returns the same instance the activity's other screens use.
        // If none exists yet, NewInstanceFactory builds one with the no-argument constructor.
        val viewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(WallpaperDetailViewModel::class.java)
        val home = view.findViewById<TextView>(R.id.wp_dialog_ok)
        val lock = view.findViewById<TextView>(R.id.wp_dialog_cancel)
        view.findViewById<TextView>(R.id.wp_dialog_message).setText(R.string.wallpaper_apply_message)
        home.setText(R.string.wallpaper_apply_home)
        lock.setText(R.string.wallpaper_apply_lock)
        // LiveData calls this right away only if a value has been set. Until then, the buttons
        // keep the state the layout gives them.
        viewModel.wallpaperBitmap.observe(viewLifecycleOwner) { bitmap ->
            home.isEnabled = bitmap != null
            lock.isEnabled = bitmap != null
        }
        home.setOnClickListener { apply(viewModel, WallpaperManager.FLAG_SYSTEM) }
        lock.setOnClickListener { apply(viewModel, WallpaperManager.FLAG_LOCK) }
    }

    private fun apply(viewModel: WallpaperDetailViewModel, which: Int) {
        // Returns early while no picture has arrived, which also covers a click before the
        // observer has run.
        val bitmap = viewModel.wallpaperBitmap.value ?: return
        val ok = try {
            // A null crop hint applies the whole bitmap, and true allows backup. The flag selects
            // home or lock, and any exception is reported as a failure.
            WallpaperManager.getInstance(requireContext()).setBitmap(bitmap, null, true, which)
            true
        } catch (e: Exception) {
            false
        }
        Toast.makeText(requireContext(), if (ok) R.string.wallpaper_set_done else R.string.wallpaper_set_failed,
            Toast.LENGTH_SHORT).show()
        // The state-loss variant still closes the dialog after the activity has saved its state.
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance() = LockScreenTipDialog()
    }
}
