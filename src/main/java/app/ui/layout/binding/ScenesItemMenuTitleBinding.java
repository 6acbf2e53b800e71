/*
 * Binds the scenes_item_menu_title root with no child views; its id table stays empty, so
 * mapBindings fills only slot 0.
 */
package app.ui.layout.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.layout.main.R;

/** The binding of layout scenes_item_menu_title. */
public class ScenesItemMenuTitleBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public ScenesItemMenuTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, VIEW_IDS));
    }

    private ScenesItemMenuTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Replacing the root's tag with this binding lets code holding only the view get the
        // binding back.
        root.setTag(null);
        setRootTag(root);
    }
}
