/*
 * Attaches a step queue to a LifeOwner on first use and registers steps that wait on that queue.
 * obtainStep keeps the queue, wrapped in a QueueItem, in the owner's queue reference and installs
 * it with compare-and-set, so concurrent callers share one instance. resumeOn adds a ResumedCont
 * to the given StepRunner; when that step runs, it enqueues its block on this same queue.
 */
package app.base.coroutine;

import app.base.LifeOwner;
import app.base.StepBase;
import app.base.StepData;
import com.app.framework.core.common.step.StepRunner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LifeQueueKt {
    // Returns the owner's queue, installing a new one atomically if none is set yet.
    public static final StepData obtainStep(LifeOwner provider) {
        Intrinsics.checkNotNullParameter(provider, "$this$lifeQueue");
        while (true) {
            Object obj = provider.getQueueRef().get();
            if (!(obj instanceof StepBase)) {
                obj = null;
            }
            StepBase stepBase = (StepBase) obj;
            if (stepBase != null) {
                return (StepData) stepBase.getData();
            }
            StepData step = new StepData(provider);
            QueueItem queueItem = new QueueItem(step);
            // If another thread installed a queue first, the compare-and-set fails, this StepData
            // is discarded, and the next pass returns the winner's data.
            if (provider.getQueueRef().compareAndSet(null, queueItem)) {
                return step;
            }
        }
    }

    public static final StepRunner.Step resumeOn(LifeOwner owner, StepRunner store, Function1<? super Continuation<? super Boolean>, Unit> function1) {
        Intrinsics.checkNotNullParameter(owner, "$this$resumedContStep");
        Intrinsics.checkNotNullParameter(store, "runner");
        Intrinsics.checkNotNullParameter(function1, "block");
        ResumedCont resumedCont = new ResumedCont(owner, function1);
        // The step is returned after it is added, so the caller keeps a handle to the registered
        // instance.
        store.add(resumedCont);
        return resumedCont;
    }
}
