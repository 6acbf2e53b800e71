/*
 * A base page that turns its layout into a binding and then runs the init hooks. onCreateView
 * inflates getLayoutId and resolves the binding through bindingOf. onViewCreated creates the view
 * model before any hook runs, so initView, initObserver and initData can all use mBinding and
 * mViewModel.
 */
package app.feature.base.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.app.arch.mvvm.base.BaseVMFragment
import com.app.arch.mvvm.base.BaseViewModel

/**
 * A page made of a binding of its layout and a view model: once the view exists it sets up the
 * views, the observers and the data, in that order; each time it shows, onPageShow runs.
 */
abstract class BaseBindingFragment<B : ViewDataBinding, VM : BaseViewModel> : BaseVMFragment<B, VM>() {
    lateinit var mBinding: B
    lateinit var mViewModel: VM

    fun getBinding(): B = mBinding

    fun getViewModel(): VM = mViewModel

    abstract fun createViewModel(): VM

    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun initObserver() {}

    open fun initData() {}

    open fun onPageShow() {}

    open fun clearViewCache() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Index 0 points at B, the first type argument, which bindingOf uses as the binding class
        // in its reflective fallback.
        mBinding = bindingOf(this, BaseBindingFragment::class.java, 0, inflater.inflate(getLayoutId(), container, false))
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come before the hooks, because mViewModel is lateinit and reading it earlier
        // throws.
        mViewModel = createViewModel()
        initView()
        initObserver()
        initData()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        onPageShow()
    }
}
