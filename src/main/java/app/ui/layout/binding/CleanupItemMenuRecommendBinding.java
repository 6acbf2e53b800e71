/*
 * Finds the icon and name views of cleanup_item_menu_recommend by id and passes them, cast, to the
 * IconTitleBinding constructor.
 */
package app.ui.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.ui.layout.main.R;

/** The binding of layout cleanup_item_menu_recommend. */
public class CleanupItemMenuRecommendBinding extends IconTitleBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the size of 3
     * passed below must stay one past the largest slot.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.menu_iv, 1);
        VIEW_IDS.put(R.id.menu_name_tv, 2);
    }

    public CleanupItemMenuRecommendBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private CleanupItemMenuRecommendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type under either id throws ClassCastException; an id absent from the
        // layout leaves its slot null.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
    }
}
