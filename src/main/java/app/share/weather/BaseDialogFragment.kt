/*
 * A DialogFragment that routes onCreateView to the abstract createView with the same inflater,
 * nullable container and saved state. The non-null return type forces subclasses to always supply
 * a view.
 */
package app.share.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** A dialog page whose view comes from createView. */
abstract class BaseDialogFragment : DialogFragment() {
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createView(inflater, container, savedInstanceState)
}
