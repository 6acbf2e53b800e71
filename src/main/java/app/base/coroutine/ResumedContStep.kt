@file:JvmName("ResumedContStepKt")

package app.base.coroutine

import app.base.LifeOwner
import com.app.framework.core.common.step.StepRunner
import kotlin.coroutines.Continuation

/** Adds to the runner a step whose block runs on this owner's resume queue; the block resumes it. */
fun LifeOwner.resumedContStep(runner: StepRunner, block: (Continuation<Boolean>) -> Unit): StepRunner.Step =
    LifeQueueKt.resumeOn(this, runner, block)
