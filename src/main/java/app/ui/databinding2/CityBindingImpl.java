/*
 * Binds a layout whose ConstraintLayout root holds a text-scaling text view and a button. The
 * views are looked up once by id and handed to the parent class. Binding state is one dirty flag:
 * construction calls invalidateAll, which sets the flag and requests a rebind. executeBindings
 * only clears the flag, because no variables or observable fields are bound.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tz.gg.kits.textscale.TextScaleTextView;

import app.ui.ViewIds;
import binding.support.BindingComponent;

public class CityBindingImpl extends TextScaleButtonBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so with
     * two ids mapBindings is told to fill 3 slots.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(ViewIds.cityName, 1);
        viewIdIndex.put(ViewIds.currentCityBtn, 2);
    }

    public CityBindingImpl(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdIndex));
    }

    public CityBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            , (TextScaleTextView) bindings[1]
            , (Button) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // The root's plain tag is cleared after the id lookup has used the views. setRootTag then
        // links this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending. The field starts with all bits set, so a rebind
            // is already due before this runs.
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
