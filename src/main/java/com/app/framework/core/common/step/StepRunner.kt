/*
 * Chains suspend steps into a sequence. add and setFirstStep fill the list, and execute walks it;
 * the first step that returns false stops the walk and runs the break action. runSuspend runs the
 * finished action after execute, whatever the result. ResumeContinuation guards a continuation
 * against being resumed twice.
 */
package com.app.framework.core.common.step

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Runs its steps one after another; a step that ends with false stops the chain.
 */
class StepRunner {
    private val steps = ArrayList<Step>()
    private var finishedAction: (() -> Unit)? = null
    private var breakAction: Runnable? = null

    abstract class Step {
        abstract suspend fun runSuspend(): Boolean
    }

    /** Hands a step's first result on to the suspended step; later ones are dropped. */
    class ResumeContinuation(private val delegate: Continuation<Boolean>) : Continuation<Boolean> {
        private val resumed = AtomicBoolean(false)

        override val context: CoroutineContext
            get() = delegate.context

        override fun resumeWith(result: Result<Boolean>) {
            // compareAndSet makes the first-wins check atomic, so two threads resuming at once
            // cannot both get through.
            if (resumed.compareAndSet(false, true)) delegate.resumeWith(result)
        }
    }

    /**
     * runner(scope, block) calls execute, not runSuspend, so a finished action set inside the
     * block does not run on that path.
     */
    companion object {
        /** Runs in the scope the steps that the block adds. */
        fun runner(scope: CoroutineScope, block: StepRunner.() -> Unit): Job =
            scope.launch { StepRunner().apply(block).execute() }

        /** An empty runner that its caller fills. */
        fun runner(): StepRunner = StepRunner()
    }

    /** Runs when the chain ends (runSuspend). */
    fun setFinishedAction(action: () -> Unit) {
        finishedAction = action
    }

    /** A step that only lets the chain go on. */
    fun initialStep(): Step = object : Step() {
        override suspend fun runSuspend() = true
    }

    /** Puts the step ahead of the others. */
    fun setFirstStep(step: Step) {
        // Inserts at the front, so when it is called twice, the later step runs first.
        steps.add(0, step)
    }

    /** Runs the steps, then the finished action. */
    suspend fun runSuspend(): Boolean = execute().also { finishedAction?.invoke() }

    /** Runs when a step stops the chain. */
    fun onBreak(action: Runnable) {
        breakAction = action
    }

    fun add(step: Step) {
        steps.add(step)
    }

    /** Runs the steps in order; true when every step passed. */
    suspend fun execute(): Boolean {
        // Iterates a copy, so steps added mid-run only join later runs. For example, steps
        // returning true, false, true run the first two, call the break action once and return
        // false.
        for (step in steps.toList()) {
            if (!step.runSuspend()) {
                breakAction?.run()
                return false
            }
        }
        // An empty list returns true. A step that throws ends the run with neither the break
        // action nor the finished action.
        return true
    }
}
