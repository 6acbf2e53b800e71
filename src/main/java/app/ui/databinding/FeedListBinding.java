/*
 * Binds a layout whose root is a ConstraintLayout holding a pull-to-refresh loading-state layout
 * and a RecyclerView feed list. The two-argument constructor maps the inflated views into a
 * three-slot array and hands it to the array constructor, which passes the child views up to
 * BaseFeedListBinding and marks the binding dirty. One dirty flag, read and written under the
 * instance lock, links the overrides: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tz.gg.pipe.view.loadingstate.SwipeRefreshLoadingStateLayout;

import app.feed.dialog.ResourceIds;
import androidx.databinding.DataBindingComponent;

public class FeedListBinding extends BaseFeedListBinding {
    
    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array; slot 0 is kept for the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    // -1 marks every binding as dirty until the first pass has run
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds.pull_to_refresh, 1);
        sViewsWithIds.put(ResourceIds.feed_list, 2);
    }

    public FeedListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public FeedListBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 2 (feed_list) goes before slot 1 (pull_to_refresh) to match the parent
        // constructor's parameter order, not the slot order.
        super(bindingComponent, view, 0, (RecyclerView) objArr[2], (SwipeRefreshLoadingStateLayout) objArr[1]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No variables or expressions are bound, so a pass only clears the flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock and requestRebind is called outside it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
