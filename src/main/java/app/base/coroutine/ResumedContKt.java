/*
 * Activity counterpart of LifeQueueKt: the step queue is stored directly as a StepData in the
 * activity's resultRef, without a QueueItem wrapper. obtainStep creates the queue lazily with
 * compare-and-set, so racing callers end up sharing one queue. resumeOn registers a
 * ResumedContFromStore on the runner and returns it.
 */
package app.base.coroutine;

import app.base.BaseActivity;
import app.base.StepData;
import com.app.framework.core.common.step.StepRunner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResumedContKt {
    // Returns the activity's queue, installing a new one atomically if none is set yet.
    public static final StepData obtainStep(BaseActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "$this$lifeQueue");
        while (true) {
            Object obj = activity.getResultRef().get();
            if (!(obj instanceof StepData)) {
                obj = null;
            }
            StepData stepData = (StepData) obj;
            if (stepData != null) {
                return stepData;
            }
            StepData step = new StepData(activity);
            // A lost race drops this StepData, and the next iteration returns the one that won.
            if (activity.getResultRef().compareAndSet(null, step)) {
                return step;
            }
        }
    }

    public static final StepRunner.Step resumeOn(BaseActivity activity, StepRunner store, Function1<? super Continuation<? super Boolean>, Unit> function1) {
        Intrinsics.checkNotNullParameter(activity, "$this$resumedContStep");
        Intrinsics.checkNotNullParameter(store, "runner");
        Intrinsics.checkNotNullParameter(function1, "block");
        ResumedContFromStore resumedContFromStore = new ResumedContFromStore(activity, function1);
        store.add(resumedContFromStore);
        return resumedContFromStore;
    }
}
