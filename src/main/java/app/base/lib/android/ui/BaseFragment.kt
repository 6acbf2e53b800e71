/*
 * The view is the root of a binding built on each onCreateView; the binding itself is not kept.
 * The size properties return the LayoutParams constants MATCH_PARENT (-1) and WRAP_CONTENT (-2),
 * not pixels, until a subclass overrides them.
 */
package app.base.lib.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * A fragment whose view is the root of createBinding's binding. preferredWidth and availableHeight are the
 * sizes a host window gives it (ConsoleDialogs reads them).
 */
abstract class BaseFragment : Fragment() {
    open val preferredWidth: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    open val availableHeight: Int get() = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun clearCache() {}

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).root
}
