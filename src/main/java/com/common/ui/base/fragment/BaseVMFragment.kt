/*
 * Sets up a page in a fixed order. onCreateView inflates the layout and keeps the binding.
 * onViewCreated ties the binding to the view lifecycle, then calls initObserver before initData,
 * so observers exist before data starts loading.
 */
package com.common.ui.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * A page with a data-bound layout and a view model: it inflates getLayoutId(), then runs
 * initObserver and initData; onFirstVisible runs on its first resume.
 */
abstract class BaseVMFragment<B : ViewDataBinding, VM : ViewModel> : Fragment() {
    private var binding: B? = null
    private var viewModel: VM? = null
    private var visibleOnce = false

    val fragmentScope: CoroutineScope
        get() = lifecycleScope

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): VM

    /**
     * Throws NullPointerException if called before onCreateView has run.
     */
    fun getBinding(): B = binding!!

    /**
     * Creates the view model on the first call and caches it, so createViewModel runs once per
     * fragment instance.
     */
    fun getViewModel(): VM = viewModel ?: createViewModel().also { viewModel = it }

    open fun initObserver() {
    }

    open fun initData() {
    }

    open fun onFirstVisible() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DataBindingUtil.inflate<B>(inflater, getLayoutId(), container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the view's lifecycle as owner, LiveData bound in the layout stops updating once the
        // view is destroyed, even while the fragment lives on.
        getBinding().lifecycleOwner = viewLifecycleOwner
        initObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // The flag lives in the fragment, not the view. Resume, pause and resume call
        // onFirstVisible once, and a recreated view does not reset the flag.
        if (!visibleOnce) {
            visibleOnce = true
            onFirstVisible()
        }
    }
}
