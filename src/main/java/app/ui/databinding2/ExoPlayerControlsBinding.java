/*
 * Binds a player-control layout: play and pause buttons, position and duration texts, a fullscreen
 * image and a DefaultTimeBar inside a ConstraintLayout root. The first constructor maps the view
 * tree by id into seven slots. The second casts each slot and passes it to PlayerControlBinding in
 * that class's order. Nothing is bound to the views, so the dirty flag only marks whether a rebind
 * is scheduled.
 */
package app.ui.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.common.weather.main.ViewIds;
import binding.component.BindingComponent;

public class ExoPlayerControlsBinding extends PlayerControlBinding{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 1 is exo_play; it is passed fourth to the superclass, after exo_pause at index 2.
        sViewsWithIds.put(ViewIds.exo_play, 1);
        sViewsWithIds.put(ViewIds.exo_pause, 2);
        sViewsWithIds.put(ViewIds.exo_position, 3);
        sViewsWithIds.put(ViewIds.exo_fullscreen_button, 4);
        sViewsWithIds.put(ViewIds.exo_progress, 5);
        sViewsWithIds.put(ViewIds.exo_duration, 6);
    }

    public ExoPlayerControlsBinding(BindingComponent bindingComponent, View root) {
        // 7 = root slot 0 plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ExoPlayerControlsBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Order here is the superclass's: the duration text (index 6) comes first and the root
        // (index 0) last.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (com.google.android.exoplayer2.ui.DefaultTimeBar) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // rootLayout is the superclass field filled from bindings[0].
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since no values are pushed into the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads and compares the flag under the same lock that invalidateAll and
            // executeBindings use to write it.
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
        // Schedules executeBindings after the flag is set, so the scheduled pass sees it dirty.
        requestRebind();
    }
}
