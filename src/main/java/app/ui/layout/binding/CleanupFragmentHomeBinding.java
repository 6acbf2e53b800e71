/*
 * Wraps the cleanup_fragment_home root in a binding that has no child view fields, so construction
 * only retags the root.
 */
package app.ui.layout.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.layout.main.R;

/** The binding of layout cleanup_fragment_home. */
public class CleanupFragmentHomeBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public CleanupFragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, VIEW_IDS));
    }

    private CleanupFragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Clears the tag that mapBindings reads to recognise the root; setRootTag then stores this
        // binding on the root, so code holding only the view can get the binding back.
        root.setTag(null);
        setRootTag(root);
    }
}
