/*
 * Wraps the framework's step runner: addStep adapts each suspend Step into the framework's Step
 * type, and execute runs the start action, then the steps, then the finish action.
 */
package com.lib.core.app.base.helper

/**
 * Runs its steps one after another (a step that ends with false stops the chain), with an action before the
 * first step and one after the last. The steps run through com.app.framework.core.common.step.StepRunner.
 */
class StepRunner private constructor() {
    interface Step {
        suspend fun run(): Boolean
    }

    private val runner = com.app.framework.core.common.step.StepRunner()
    private var startAction: (() -> Unit)? = null
    private var finishAction: (() -> Unit)? = null

    /**
     * Each call replaces the previous action, so only one start action and one finish action are
     * kept.
     */
    fun onStart(action: () -> Unit) {
        startAction = action
    }

    fun onFinish(action: () -> Unit) {
        finishAction = action
    }

    fun addStep(step: Step) {
        runner.add(object : com.app.framework.core.common.step.StepRunner.Step() {
            override suspend fun runSuspend(): Boolean = step.run()
        })
    }

    /** Runs the steps in order; true when every step passed. */
    suspend fun execute(): Boolean {
        startAction?.invoke()
        try {
            return runner.execute()
        } finally {
            // Because it sits in finally, the finish action runs even when a step throws or the
            // coroutine is cancelled.
            finishAction?.invoke()
        }
    }

    companion object {
        @JvmStatic
        fun create(): StepRunner = StepRunner()
    }
}
