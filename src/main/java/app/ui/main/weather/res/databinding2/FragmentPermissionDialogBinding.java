/*
 * Finds five views of fragment_permission_dialog by id and passes them, cast to a
 * ConstraintLayout, a LinearLayout and three TextViews, to the PermissionDialogBinding
 * constructor.
 */
package app.ui.main.weather.res.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ContextInitializer.binding.BindingComponent;
import app.ui.databinding2.PermissionDialogBinding;
import com.hfandroidhy.jctctsspeed.jj.R;

/** The binding of layout fragment_permission_dialog. */
public class FragmentPermissionDialogBinding extends PermissionDialogBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 1 to 5 follow this order and the array size of 6 leaves slot 0 for the root; a new
        // id needs a new slot and a larger size.
        VIEW_IDS.put(R.id.dialog, 1);
        VIEW_IDS.put(R.id.ll_title_hint, 2);
        VIEW_IDS.put(R.id.title_text, 3);
        VIEW_IDS.put(R.id.content_text, 4);
        VIEW_IDS.put(R.id.tv_hint3, 5);
    }

    public FragmentPermissionDialogBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private FragmentPermissionDialogBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // An id missing from the layout leaves its slot null, which reaches the superclass as a
        // null view.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        root.setTag(null);
        setRootTag(root);
    }
}
