/*
 * Gives subclasses one hook, runSteps, which is called on every view creation, plus a shortcut to
 * the fragment's lifecycle scope.
 */
package com.app.arch.mvvm.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** A fragment with a data binding and a view model; it runs its steps once its view is created. */
abstract class BaseVMFragment<T : ViewDataBinding, VM : BaseViewModel> : Fragment() {

    /** The work the page starts with; none by default. */
    open fun runSteps() {
    }

    /** The coroutine scope of this fragment, cancelled when the fragment is destroyed. */
    fun fragmentScope(): CoroutineScope = lifecycleScope

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the view is in place. It runs again each time the view is
        // recreated, for instance on return from the back stack.
        runSteps()
    }
}
