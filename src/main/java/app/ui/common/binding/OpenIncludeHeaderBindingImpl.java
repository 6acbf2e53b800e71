/*
 * Builds the title bar binding from an already inflated root: mapBindings looks up the views
 * listed in VIEW_IDS into an array, and the private constructor hands the toolbar and the header
 * layout to the base class.
 */
package app.ui.common.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import app.ui.common.R;

/** The binding of layout open_include_header. */
public class OpenIncludeHeaderBindingImpl extends OpenIncludeHeaderBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills, with toolbar in slot 1
     * and header_layout in slot 2; an array size of 3 covers indices 0 to 2.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.header_layout, 2);
    }

    public OpenIncludeHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private OpenIncludeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (LinearLayout) bindings[2]);
        // Clears the root's tag before setRootTag stores this binding on the root, so a later
        // lookup of the binding for that view finds this instance.
        root.setTag(null);
        setRootTag(root);
    }
}
