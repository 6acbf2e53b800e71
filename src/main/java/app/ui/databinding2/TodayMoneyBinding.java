/*
 * Binds a list block: a LinearLayout root holding a title text and a RecyclerView. The first
 * constructor maps three slots by id. The second passes the two children to TaskListBinding and
 * keeps the root in its own field. No variables are bound, so the dirty flag only records whether
 * a rebind is pending.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.common.weather.main.ViewIds;
import binding.component.BindingComponent;

public class TodayMoneyBinding extends TaskListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    /**
     * Set from bindings[0]; TaskListBinding receives only the title and list.
     */
    public final LinearLayout rootLayout;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.cornucopiaTodayMoneyTitle, 1);
        sViewsWithIds.put(ViewIds.task_recv, 2);
    }

    public TodayMoneyBinding(BindingComponent bindingComponent, View root) {
        // 3 slots: root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TodayMoneyBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the order matches the indices: title (1), then task_recv (2).
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Leaves the flag at 1 until the scheduled pass runs.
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
        // No observables exist, so false is returned for any field id.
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
        // Requested after releasing the lock, so the flag is already set when the framework
        // schedules executeBindings.
        requestRebind();
    }
}
