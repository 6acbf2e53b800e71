/*
 * Subclasses build the binding in createBinding, and onCreateView stores it and returns its root.
 * getBinding is therefore null before onCreateView runs. Afterwards it keeps the last binding
 * made, since nothing here clears it.
 */
package shared.base.android.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.databinding.ViewDataBinding;

/** A tab page whose view is the root of the binding that createBinding makes. */
public abstract class BaseNewsTab<B extends ViewDataBinding> extends Fragment {
    private B binding;

    public abstract B createBinding(LayoutInflater inflater, ViewGroup container);

    public B getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }
}
