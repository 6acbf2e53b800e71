package com.app.framework.core.common.step

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Runs its steps one after another; a step that ends with false stops the chain.
 */
class StepRunner {
    private val steps = ArrayList<Step>()

    abstract class Step {
        abstract suspend fun runSuspend(): Boolean
    }

    /** Hands a step's result on to the suspended step. */
    class ResumeContinuation(private val delegate: Continuation<Boolean>) : Continuation<Boolean> {
        override val context: CoroutineContext
            get() = delegate.context

        override fun resumeWith(result: Result<Boolean>) {
            delegate.resumeWith(result)
        }
    }

    fun add(step: Step) {
        steps.add(step)
    }

    /** Runs the steps in order; true when every step passed. */
    suspend fun execute(): Boolean {
        for (step in steps.toList()) {
            if (!step.runSuspend()) return false
        }
        return true
    }
}
