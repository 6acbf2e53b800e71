/*
 * Binds a menu layout whose LinearLayout root holds a text view, a title FrameLayout and a
 * RecyclerView. The constructor looks the views up once, passes those three to the parent and
 * keeps the root itself. The only state is one dirty flag, set by invalidateAll and cleared by
 * executeBindings, because nothing is observed.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewIds;
import binding.support.BindingComponent;

public class MenuListBindingImpl extends MenuListBindingBase {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 1 to 3 hold the id-mapped views and slot 0 holds the root, so the array passed to
     * mapBindings has 4 entries.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(ViewIds.mrhtq_textview, 1);
        viewIdIndex.put(ViewIds.mrhtq_titleLayout, 2);
        viewIdIndex.put(ViewIds.menuRecv, 3);
    }
    public final LinearLayout rootLayout;

    public MenuListBindingImpl(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndex));
    }

    public MenuListBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the RecyclerView in slot
        // 3 comes first.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            , (FrameLayout) bindings[2]
            );
        // The root is cast to LinearLayout here. A layout with a different root type would throw
        // ClassCastException during construction.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 1 marks a full rebind as pending. requestRebind then schedules
            // executeBindings, which clears the flag again.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
