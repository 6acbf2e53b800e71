/*
 * Lets the lifecycle ViewModelProvider build JunkViewModel through its no-argument constructor,
 * and throws IllegalArgumentException for any unrelated class.
 */
package app.junk.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class JunkViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // isAssignableFrom also accepts supertypes such as ViewModel itself, which then receive a
        // JunkViewModel.
        if (cls.isAssignableFrom(JunkViewModel.class)) {
            return (T) new JunkViewModel();
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
