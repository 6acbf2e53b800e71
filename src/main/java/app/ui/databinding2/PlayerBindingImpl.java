/*
 * Binds a player screen whose ConstraintLayout root holds an inset view, an ExoPlayer PlayerView,
 * a toolbar and an ad FrameLayout. The constructor finds the views by id once, passes four of them
 * to the parent and keeps the root here. State is one dirty flag: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it without touching
 * any view.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tz.gg.pipe.view.AutoInsetView;

import app.ui.ViewIds;
import binding.support.BindingComponent;

public class PlayerBindingImpl extends PlayerBindingBase {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Each id maps to an index in the bindings array. With the root at 0 and four ids, the array
     * holds 5 entries.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(ViewIds.top_inset, 1);
        viewIdIndex.put(ViewIds.playerView, 2);
        viewIdIndex.put(ViewIds.top_bar, 3);
        viewIdIndex.put(ViewIds.mrhtq_adLayout, 4);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PlayerBindingImpl(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdIndex));
    }

    public PlayerBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order: ad layout from slot 4, player from slot 2, toolbar
        // from slot 3, then the inset view from slot 1.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (PlayerView) bindings[2]
            , (Toolbar) bindings[3]
            , (AutoInsetView) bindings[1]
            );
        // The root is declared with its fully qualified ConstraintLayout type and cast from slot
        // 0.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A nonzero flag makes hasPendingBindings return true until executeBindings runs.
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
        // With localFieldCount 0 no observables are registered, so no field change can trigger a
        // rebind.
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
