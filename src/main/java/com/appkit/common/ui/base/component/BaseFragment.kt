/*
 * Subclasses supply createBinding, and onCreateView keeps its result in binding. The returned root
 * view is found reflectively through the public getRoot method that view binding and data binding
 * classes generate.
 */
package com.appkit.common.ui.base.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** A fragment whose view is its binding's root; the binding is made in onCreateView. */
abstract class BaseFragment<B : Any> : Fragment() {
    lateinit var binding: B

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        // A binding type without a public getRoot fails here with NoSuchMethodException. Reading
        // binding before this point throws UninitializedPropertyAccessException.
        return binding.javaClass.getMethod("getRoot").invoke(binding) as View
    }

    /** The scope of the fragment's view: it ends when the view is destroyed. */
    fun uiScope(): CoroutineScope = viewLifecycleOwner.lifecycleScope
}
