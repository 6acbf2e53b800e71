package app.base.coroutine;

import kotlin.coroutines.Continuation;

/**
 * Runnable placed on an owner's step queue; when run, it invokes the ResumedCont block with the
 * continuation that resumes the suspended step.
 */
public final class ResumeRunnable implements Runnable {
    public final Continuation continuation;
    public final ResumedCont resumed;

    @Override
    public final void run() {
        this.resumed.block.invoke(this.continuation);
    }

    public ResumeRunnable(Continuation continuation, ResumedCont resumedCont) {
        this.continuation = continuation;
        this.resumed = resumedCont;
    }
}
