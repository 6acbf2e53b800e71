/*
 * Binds the player screen layout: sViewsWithIds assigns the inset view, toolbar, player view and
 * ad container to slots 1 to 4, and the constructor hands them to PlayerLayoutBinding while
 * keeping the root ConstraintLayout in its own field. No expressions are bound; the dirty flag
 * only records whether executeBindings still has to run after invalidateAll.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tz.gg.pipe.view.AutoInsetView;

import app.weather.core.feature.main.ViewIds;

public class PlayerToolbarBinding extends PlayerLayoutBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    /**
     * Slot 0 of the bindings array; held here because the superclass constructor call does not
     * receive it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.top_inset, 1);
        sViewsWithIds.put(ViewIds.top_bar, 2);
        sViewsWithIds.put(ViewIds.playerView, 3);
        sViewsWithIds.put(ViewIds.mrhtq_adLayout, 4);
    }


    public PlayerToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public PlayerToolbarBinding(final DataBindingComponent bindingComponent, final View root,
                                 final Object[] bindings) {
        // Slots are passed in reverse, 4 down to 1, to match the superclass parameter order; a
        // cast that disagrees with the view found at that id throws ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout) bindings[4], (PlayerView) bindings[3],
                (Toolbar) bindings[2], (AutoInsetView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so executeBindings runs on a later frame.
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int mLocalFieldId, final Object object, final int fieldId) {
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

}
