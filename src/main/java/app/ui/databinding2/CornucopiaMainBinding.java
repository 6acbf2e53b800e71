/*
 * Binds the red-pack main screen: a ConstraintLayout root holding a scroll view with main and task
 * views, a toolbar, a toolbar background view, and two text views. mapBindings resolves nine
 * slots. Eight of them go to RedPackFragmentBinding in its parameter order. The root is kept in
 * this class's own rootLayout field, because the superclass constructor takes no root view. The
 * flag methods only report whether a rebind is scheduled.
 */
package app.ui.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.common.weather.main.ViewIds;
import binding.component.BindingComponent;

public class CornucopiaMainBinding extends RedPackFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    /**
     * Set from bindings[0] after the super call; the superclass constructor has no parameter for
     * the root view.
     */
    public final ConstraintLayout rootLayout;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.cornucopiaStatusView, 1);
        sViewsWithIds.put(ViewIds.scrollView, 2);
        sViewsWithIds.put(ViewIds.mainView, 3);
        sViewsWithIds.put(ViewIds.taskView, 4);
        sViewsWithIds.put(ViewIds.top_bar, 5);
        sViewsWithIds.put(ViewIds.v_toolbar_bg, 6);
        sViewsWithIds.put(ViewIds.appCompatTextView, 7);
        sViewsWithIds.put(ViewIds.cornucopiaToolbarRuleTv, 8);
    }

    public CornucopiaMainBinding(BindingComponent bindingComponent, View root) {
        // 9 slots cover the root at index 0 plus the eight mapped ids, indices 1 through 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public CornucopiaMainBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the superclass's, so indices jump. For example, appCompatTextView (index 7)
        // is passed first and cornucopiaStatusView (index 1) second.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (com.tz.gg.pipe.view.AutoInsetView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (com.mc.cpyr.mrhtq.ui.redpack.main.view.RedPackMainView) bindings[3]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (com.mc.cpyr.mrhtq.ui.redpack.main.view.RedPackTaskView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[5]
                , (android.view.View) bindings[6]
        );
        // Assigned only after super returns, since a Java constructor cannot touch its own fields
        // before the super call.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings is true until the scheduled
        // executeBindings clears it.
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
        // No observable fields exist here, so a change is never treated as needing a rebind.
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
