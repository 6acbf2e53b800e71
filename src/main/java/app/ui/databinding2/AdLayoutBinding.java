/*
 * Binds a layout whose root LinearLayout holds one AdContainerFrameLayout, with no variables or
 * expressions. The two-argument constructor walks the view tree with mapBindings, the
 * three-argument one casts the resulting array into AdBinding's fields, and the dirty-flag methods
 * only track whether a rebind is scheduled.
 */
package app.ui.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.common.weather.main.ViewIds;
import binding.component.BindingComponent;

public class AdLayoutBinding extends AdBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 (every bit set), so the binding reports pending work as soon as it exists;
     * invalidateAll narrows it to bit 0 and executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.mrhtq_adLayout, 1);
    }

    public AdLayoutBinding(BindingComponent bindingComponent, View root) {
        // 2 is the array size: slot 0 for the root view and slot 1 for the single id mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public AdLayoutBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.vellafen.baselib.view.layout.AdContainerFrameLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the dirty bit and asks the framework to schedule the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
