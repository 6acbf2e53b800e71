/*
 * Concrete binding for the red pack plus layout, rooted at a ConstraintLayout with an image frame,
 * an ad frame and a close icon. Its two-argument constructor maps the inflated views into a
 * four-slot array, and the array constructor casts those slots into the UnlockRedPackPlusBinding
 * fields, then marks the binding dirty. invalidateAll, executeBindings and hasPendingBindings
 * share one dirty flag guarded by the instance lock.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.feed.dialog.ResourceIds;
import androidx.databinding.DataBindingComponent;

public class RedPackPlusBinding extends UnlockRedPackPlusBinding {
    
    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    // -1 marks every binding as dirty until the first pass has run
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds.red_pack_plus_img_layout, 1);
        sViewsWithIds.put(ResourceIds.red_pack_plus_ad_layout, 2);
        sViewsWithIds.put(ResourceIds.red_pack_plus_close_iv, 3);
    }

    public RedPackPlusBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public RedPackPlusBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 1 (image layout) and slot 3 (close icon) come before slot 2 (ad layout) to fit the
        // parent's parameter order of image frame, close image, ad frame.
        super(bindingComponent, view, 0, (FrameLayout) objArr[1], (ImageView) objArr[3], (FrameLayout) objArr[2]);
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
