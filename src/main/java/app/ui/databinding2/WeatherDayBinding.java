/*
 * Binds one day row of a weather list, six views in all. The id table gives slots 1 to 5,
 * mapBindings fills a six-slot array, and the constructor passes the views to
 * WeatherDayBindingBase. No data expression exists, so each pass only clears mDirtyFlags, which
 * keeps hasPendingBindings and invalidateAll consistent with the rebind cycle.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import binding.runtime.BindingComponent;
import com.tz.gg.kits.textscale.TextScaleTextView;

public class WeatherDayBinding extends WeatherDayBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.week, 1);
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.time, 2);
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.ic_weather, 3);
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.weatherName, 4);
        sViewsWithIds.put(app.weather.core.feature.ui.ViewIds.hight_low_tv, 5);
    }


    public WeatherDayBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public WeatherDayBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, with no id entry, is the row's LinearLayout; the TextScaleTextView slots go in
        // as 5, 2, 4, 1, matching the base constructor's order rather than the table's.
        super(bindingComponent, root, 0
                , (TextScaleTextView) bindings[5]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[0]
                , (TextScaleTextView) bindings[2]
                , (TextScaleTextView) bindings[4]
                , (TextScaleTextView) bindings[1]
        );
        // rootLayout is read from the base class, so the super call above must already have set
        // it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
