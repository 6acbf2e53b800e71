/*
 * onCreateView builds and keeps the binding before onViewCreated calls initLayout, so subclasses
 * can use binding there; a flag limits onFirstVisible to one call per instance. uiScope is the
 * fragment's lifecycleScope, cancelled when the fragment is destroyed, and getQueueRef hands
 * LifeOwner users this fragment's own reference.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

/**
 * A page built from its binding: initLayout once the view exists, onFirstVisible on the first resume.
 * Its resume queue (LifeOwner) runs queued steps while the page is resumed.
 */
abstract class BaseNewsTab<B : ViewDataBinding> : Fragment(), LifeOwner {
    private var _binding: B? = null
    /**
     * Not saved in state, so a fragment recreated after a configuration change runs onFirstVisible
     * again.
     */
    private var visibleOnce = false
    private val queueRef = AtomicReference<Any>()

    val binding: B
        get() = _binding!!

    val uiScope: CoroutineScope
        get() = lifecycleScope

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    open fun initLayout() {}

    open fun onFirstVisible() {}

    override fun getQueueRef(): AtomicReference<Any> = queueRef

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = createBinding(inflater, container)
        _binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()
    }

    override fun onResume() {
        super.onResume()
        if (!visibleOnce) {
            visibleOnce = true
            onFirstVisible()
        }
    }
}
