/*
 * Builds CleanupHomeViewModel on a HomeRepository over HomeDataImpl for the activity-scoped
 * provider in CleanupHomeFragment. Any other requested class throws IllegalArgumentException.
 */
package cleanup.home.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.home.data.HomeDataImpl;
import app.main.module.cleanup.data.HomeRepository;

import kotlin.jvm.internal.Intrinsics;

public final class CleanupViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // isAssignableFrom also accepts requests for a supertype such as ViewModel itself.
        if (cls.isAssignableFrom(CleanupHomeViewModel.class)) {
            return (T) new CleanupHomeViewModel(new HomeRepository(new HomeDataImpl()));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
