/*
 * Subclasses hold typed data, while the origin passed on resume or cancel stays untyped.
 */
package app.base;

/** An entry that sits in an owner's queue reference: resumed or cancelled with its origin. */
public abstract class StepBase<T> {
    public abstract void onResumed(Object origin);

    public abstract void onCancelled(Object origin);

    public abstract T getData();
}
