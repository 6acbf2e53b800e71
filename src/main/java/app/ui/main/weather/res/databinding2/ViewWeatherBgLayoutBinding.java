/*
 * Binds view_weather_bg_layout as a root-only binding. The scan has no mapped ids, ViewDataBinding
 * gets the root with nothing to observe, and the root keeps this binding as its tag.
 */
package app.ui.main.weather.res.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ContextInitializer.binding.BindingComponent;
import com.hfandroidhy.jctctsspeed.jj.R;

/** The binding of layout view_weather_bg_layout. */
public class ViewWeatherBgLayoutBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public ViewWeatherBgLayoutBinding(BindingComponent bindingComponent, View root) {
        // One slot is enough, since VIEW_IDS has nothing to place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, VIEW_IDS));
    }

    private ViewWeatherBgLayoutBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
