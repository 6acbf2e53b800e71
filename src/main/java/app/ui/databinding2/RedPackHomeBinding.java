/*
 * Wires a red-pack home layout of fifteen views into RedPackHomeBindingBase. The id table assigns
 * slots 1 to 14, mapBindings fills an array of that size, and the second constructor casts each
 * slot to its view type in the order the base constructor expects. No model is bound, so
 * executeBindings only clears mDirtyFlags, and hasPendingBindings and invalidateAll still follow
 * the usual rebind cycle.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import binding.runtime.BindingComponent;

public class RedPackHomeBinding extends RedPackHomeBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to the slot the second constructor reads; changing a number here without
     * changing the matching cast sends a view to the wrong argument or a failing cast.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.item_red1, 1);
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.mrhtq_imageview, 2);
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.iv1, 3);
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.item_red2, 4);
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.mrhtq_constraintlayout, 5);
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.mrhtq_imageview2, 6);
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.iv2, 7);
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.guide_layout, 8);
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.guide_iv, 9);
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.item_red3, 10);
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.mrhtq_imageview3, 11);
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.iv3, 12);
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.lottery_view, 13);
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.phone_view, 14);
    }

    public RedPackHomeBinding(BindingComponent bindingComponent, View root) {
        // Fifteen slots: index 0 for the root plus the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public RedPackHomeBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, so slot 9 (guide_iv)
        // comes first and slot 14 (phone_view) last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[8]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[12]
                , (ConstraintLayout) bindings[13]
                , (ConstraintLayout) bindings[5]
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (ImageView) bindings[11]
                , (ConstraintLayout) bindings[14]
        );
        // Slot 0 has no id entry and is cast to the root ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a pass only marks the binding clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report work until the next
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
