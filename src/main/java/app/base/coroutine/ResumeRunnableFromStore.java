package app.base.coroutine;

import kotlin.coroutines.Continuation;

/**
 * Runnable placed on an activity's step queue; when run, it calls the ResumedContFromStore block
 * with the continuation that resumes the waiting step.
 */
public final class ResumeRunnableFromStore implements Runnable {
    public final Continuation continuation;
    public final ResumedContFromStore resumed;

    @Override
    public final void run() {
        this.resumed.block.invoke(this.continuation);
    }

    public ResumeRunnableFromStore(Continuation continuation, ResumedContFromStore resumedContFromStore) {
        this.continuation = continuation;
        this.resumed = resumedContFromStore;
    }
}
