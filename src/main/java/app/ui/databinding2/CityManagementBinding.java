/*
 * Binds the city-management screen: a root LinearLayout, an inset view, a Toolbar, a title text, a
 * settings image, a done text and a RecyclerView. mapBindings fills a seven-slot array by id. The
 * second constructor hands those views to ToolbarBinding2 in that class's parameter order. No
 * variables are bound, so the flag methods only record whether a rebind is pending.
 */
package app.ui.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.common.weather.main.ViewIds;
import binding.component.BindingComponent;

public class CityManagementBinding extends ToolbarBinding2{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.top_inset, 1);
        sViewsWithIds.put(ViewIds.titleBar, 2);
        sViewsWithIds.put(ViewIds.cityManagement, 3);
        sViewsWithIds.put(ViewIds.settingBtn, 4);
        sViewsWithIds.put(ViewIds.doneBtn, 5);
        sViewsWithIds.put(ViewIds.recyclerView, 6);
    }

    public CityManagementBinding(BindingComponent bindingComponent, View root) {
        // The count must be the highest index in sViewsWithIds (6) plus one, so every mapped view
        // has a slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public CityManagementBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ToolbarBinding2's parameter order, not array order. For example,
        // cityManagement maps to index 3, so bindings[3] goes first as the TextScaleTextView,
        // while the inset view at index 1 goes last.
        super(bindingComponent, root, 0
                , (com.tz.gg.kits.textscale.TextScaleTextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (com.tz.gg.pipe.view.AutoInsetView) bindings[1]
        );
        // rootLayout was filled by the superclass from bindings[0]; its tag is cleared now that
        // mapping is done.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Registers this binding on the root, then marks it dirty so the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag; with nothing bound there is nothing to write into the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable is ever registered and no change can request a
        // rebind.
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
