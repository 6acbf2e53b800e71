/*
 * The reference is typed Object, so callers cast what they store; BaseNewsTab keeps one per
 * fragment.
 */
package app.base;

import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

/** A lifecycle owner that keeps its resume queue in a reference of its own. */
public interface LifeOwner extends LifecycleOwner {
    AtomicReference<Object> getQueueRef();
}
