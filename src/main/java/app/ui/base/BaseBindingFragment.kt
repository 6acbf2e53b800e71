/*
 * Turns three callback-based abstract steps into suspending steps, registers them with a
 * StepRunner, and starts the runner in the fragment's coroutine scope. Subclasses supply the work
 * for each step and a loading toggle, which is wired to the runner's start and finish hooks. Each
 * step's Boolean arrives through an AdCallback and becomes that step's return value.
 */
package app.ui.base

import androidx.databinding.ViewDataBinding
import com.app.arch.mvvm.base.BaseVMFragment
import com.app.arch.mvvm.base.BaseViewModel
import app.ad.core.callback.AdCallback
import com.lib.core.app.base.helper.StepRunner
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class BaseBindingFragment<T : ViewDataBinding, VM : BaseViewModel> : BaseVMFragment<T, VM>() {

    /** 各步骤通过 callback 回传结果 */
    abstract fun runSecondStep(callback: AdCallback<Boolean>)
    abstract fun runThirdStep(callback: AdCallback<Boolean>)
    /**
     * Declaration order differs from registration order, since runSteps adds runFirstStep first.
     */
    abstract fun runFirstStep(callback: AdCallback<Boolean>)

    abstract fun setLoading(loading: Boolean)

    override fun runSteps() {
        val scope = fragmentScope()

        val step = StepRunner.create()

        step.onFinish { setLoading(false) }
        step.onStart { setLoading(true) }

        /* --------------------------------------------------
         * 使用 suspendCoroutine 将回调转成挂起
         * -------------------------------------------------- */

        /** Step 1：等待 runFirstStep 的回调结果 */
        step.addStep(object : StepRunner.Step {
            // suspendCoroutine resumes only through onResult, so onResult must be called exactly
            // once: a second resume throws IllegalStateException, and no call at all leaves the
            // step suspended.
            override suspend fun run(): Boolean = suspendCoroutine { cont ->
                runFirstStep(object : AdCallback<Boolean> {
                    override fun onResult(result: Boolean) {
                        cont.resume(result)
                    }
                })
            }
        })

        /** Step 2：等待 runSecondStep 的回调结果 */
        step.addStep(object : StepRunner.Step {
            override suspend fun run(): Boolean = suspendCoroutine { cont ->
                runSecondStep(object : AdCallback<Boolean> {
                    override fun onResult(result: Boolean) {
                        cont.resume(result)
                    }
                })
            }
        })

        /** Step 3：等待 runThirdStep 的回调结果 */
        step.addStep(object : StepRunner.Step {
            override suspend fun run(): Boolean = suspendCoroutine { cont ->
                runThirdStep(object : AdCallback<Boolean> {
                    override fun onResult(result: Boolean) {
                        // The Boolean passed to onResult becomes this step's return value for
                        // StepRunner.
                        cont.resume(result)
                    }
                })
            }
        })

        /** 在协程中执行上述挂起步骤 */
        scope.launch { step.execute() }
    }
}
