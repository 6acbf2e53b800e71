/*
 * Binds a layout that has only a ConstraintLayout root. With sViewsWithIds null, no child ids are
 * mapped, so mapBindings yields a one-slot array. The constructor casts that slot for
 * ConstraintLayoutBinding, and the flag methods only report whether a rebind is scheduled.
 */
package app.ui.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import binding.component.BindingComponent;

public class RootConstraintBinding extends ConstraintLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view is looked up by id; only the root is resolved.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public RootConstraintBinding(BindingComponent bindingComponent, View root) {
        // One slot, index 0, for the root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public RootConstraintBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // rootLayout comes from the superclass, set from bindings[0].
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets bit 0 and requests the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets the flag only; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no field change applies.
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
