package support.lifecycle;

import androidx.lifecycle.LifecycleOwner;

/** A lifecycle owner handed to bindings. */
public interface OwnerHolder extends LifecycleOwner {
}
