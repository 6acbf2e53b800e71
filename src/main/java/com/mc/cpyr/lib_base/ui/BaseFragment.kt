/*
 * Base for pages built on a data binding. onCreateView asks the subclass for the binding, keeps it
 * and returns its root. onViewCreated then runs the subclass hooks in a fixed order:
 * createViewModel first, so the view model exists by the time initView and initListener run.
 */
package com.mc.cpyr.lib_base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.app.arch.mvvm.base.BaseViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * A page whose view is its binding's root. Once the view exists the view model is made (createViewModel),
 * then initView and initListener run.
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment() {
    /**
     * Set in onCreateView; binding() throws if it is called before then.
     */
    private var binding: B? = null

    /** Work of the page; it ends when the fragment is destroyed. */
    val scope: CoroutineScope get() = lifecycleScope

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    open fun createViewModel(): BaseViewModel? = null

    open fun initView() {}

    open fun initListener() {}

    fun binding(): B = binding ?: throw IllegalStateException("no view")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val made = createBinding(inflater, container)
        binding = made
        // Ties the binding's observed data to the view's lifecycle rather than the fragment's, so
        // updates stop once the view is gone.
        made.lifecycleOwner = viewLifecycleOwner
        return made.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createViewModel()
        initView()
        initListener()
    }
}
