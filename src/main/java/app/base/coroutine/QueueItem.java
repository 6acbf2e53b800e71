package app.base.coroutine;

import app.base.StepBase;
import app.base.StepData;

import kotlin.jvm.internal.Intrinsics;

/**
 * StepBase wrapper that holds an owner's StepData in the queue slot; resuming the item resumes the
 * data's queue, and cancellation does nothing.
 */
public final class QueueItem extends StepBase<StepData> {
    public final StepData data;

    @Override
    public void onResumed(Object origin) {
        getData().resume();
    }

    @Override
    public void onCancelled(Object origin) {
    }

    @Override
    public StepData getData() {
        return this.data;
    }

    public QueueItem(StepData data) {
        super();
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }
}
