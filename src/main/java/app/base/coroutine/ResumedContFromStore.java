/*
 * Activity-bound variant of ResumedCont: the step suspends until the queue held in the activity's
 * resultRef runs its block. The block gets a continuation backed by a SafeContinuation, which ends
 * the wait on the first resume and rejects a second one.
 */
package app.base.coroutine;

import app.base.BaseActivity;
import com.app.framework.core.common.step.StepRunner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function1;

public final class ResumedContFromStore extends StepRunner.Step {
    public final BaseActivity activity;
    public final Function1 block;

    // Suspends until the activity's queue runs the block with the resuming continuation.
    @Override
    public Object runSuspend(Continuation continuation) {
        Continuation intercepted = IntrinsicsKt.intercepted(continuation);
        SafeContinuation safeContinuation = new SafeContinuation(intercepted);
        StepRunner.ResumeContinuation resumeContinuation = new StepRunner.ResumeContinuation(safeContinuation);
        ResumedContKt.obtainStep(this.activity).enqueue(new ResumeRunnableFromStore(resumeContinuation, this));
        // If the block resumed before this point, its value is returned directly; otherwise the
        // coroutine reports suspension.
        Object orThrow = safeContinuation.getOrThrow();
        if (orThrow == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return orThrow;
    }

    public ResumedContFromStore(BaseActivity loadingActivity, Function1 function1) {
        super();
        this.activity = loadingActivity;
        this.block = function1;
    }
}
