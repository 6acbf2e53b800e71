/*
 * Concrete binding for the lockscreen container layout, rooted at a ConstraintLayout with six
 * id-bearing child views. The two-argument constructor maps the inflated views into a seven-slot
 * array and passes it to the array constructor, which casts the slots into the parent
 * LockscreenDialogBinding's parameters and marks the binding dirty. A single dirty flag, read and
 * written under the instance lock, links invalidateAll, executeBindings and hasPendingBindings.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.feed.dialog.ResourceIds;
import androidx.databinding.DataBindingComponent;

public class LockscreenUnlockBinding extends LockscreenDialogBinding {
    
    public static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings: lockToolbar takes slot 1 and so on up to lockBtn at slot
     * 6, with slot 0 kept for the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    // -1 marks every binding as dirty until the first pass has run
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds.lockToolbar, 1);
        sViewsWithIds.put(ResourceIds.lockClose, 2);
        sViewsWithIds.put(ResourceIds.container, 3);
        sViewsWithIds.put(ResourceIds.lockBottomLyt, 4);
        sViewsWithIds.put(ResourceIds.divider, 5);
        sViewsWithIds.put(ResourceIds.lockBtn, 6);
    }

    public LockscreenUnlockBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public LockscreenUnlockBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots are passed in the parent's parameter order, not slot order: for example slot 4
        // (lockBottomLyt) becomes the bottom layout and slot 2 (lockClose) the image button.
        super(bindingComponent, view, 0, (FrameLayout) objArr[3], (View) objArr[5], (ConstraintLayout) objArr[4], (AppCompatButton) objArr[6], (AppCompatImageButton) objArr[2], (ConstraintLayout) objArr[1]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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
