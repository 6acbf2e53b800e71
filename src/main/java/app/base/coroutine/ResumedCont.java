/*
 * StepRunner step that suspends its coroutine until the owner's lifecycle queue runs its block.
 * The block receives a continuation backed by a SafeContinuation, so the block decides when the
 * step resumes and with what result.
 */
package app.base.coroutine;

import app.base.LifeOwner;
import com.app.framework.core.common.step.StepRunner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function1;

public final class ResumedCont extends StepRunner.Step {
    public final LifeOwner owner;
    public final Function1 block;

    // Suspends until the owner's queue runs the block with the resuming continuation.
    @Override
    public Object runSuspend(Continuation continuation) {
        // Intercepting first makes the later resume dispatch through the coroutine's dispatcher
        // rather than on the caller's thread.
        Continuation intercepted = IntrinsicsKt.intercepted(continuation);
        SafeContinuation safeContinuation = new SafeContinuation(intercepted);
        StepRunner.ResumeContinuation resumeContinuation = new StepRunner.ResumeContinuation(safeContinuation);
        LifeQueueKt.obtainStep(this.owner).enqueue(new ResumeRunnable(resumeContinuation, this));
        // getOrThrow returns the result at once if the block already resumed synchronously;
        // otherwise it returns COROUTINE_SUSPENDED, and the probe records that suspension for
        // debug tooling.
        Object orThrow = safeContinuation.getOrThrow();
        if (orThrow == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return orThrow;
    }

    public ResumedCont(LifeOwner owner, Function1 function1) {
        super();
        this.owner = owner;
        this.block = function1;
    }
}
