/*
 * Binds an hourly list section: a LinearLayout root with a header ConstraintLayout, a title, a
 * tips FrameLayout and a RecyclerView. mapBindings fills five slots. Four go to WeatherListBinding
 * in reverse index order, and the root is kept in this class's own field. The flag methods only
 * track whether a rebind is scheduled, because nothing is bound.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.common.weather.main.ViewIds;
import binding.component.BindingComponent;

public class HourlyForecastBinding extends WeatherListBinding{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    /**
     * Filled from bindings[0]; the superclass constructor takes no root view.
     */
    public final LinearLayout rootLayout;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.top_layout, 1);
        sViewsWithIds.put(ViewIds.title, 2);
        sViewsWithIds.put(ViewIds.tips_layout, 3);
        sViewsWithIds.put(ViewIds.hourList, 4);
    }

    public HourlyForecastBinding(BindingComponent bindingComponent, View root) {
        // 5 slots: root at 0 plus the four ids at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public HourlyForecastBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed from the highest index down, e.g. hourList (4) first and top_layout (1) last,
        // matching WeatherListBinding's parameters.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.FrameLayout) bindings[3]
                , (com.tz.gg.kits.textscale.TextScaleTextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after the tree has been mapped.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Registers this binding on the root view, then marks it dirty and schedules the first
        // pass.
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
        // No observable fields are tracked, so the result is always false.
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
            // Bit 0 is the only flag this class sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
