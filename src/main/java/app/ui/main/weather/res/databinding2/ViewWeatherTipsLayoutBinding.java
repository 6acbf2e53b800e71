/*
 * Binds view_weather_tips_layout, whose one named child is the ATextSwitcher under
 * R.id.v_text_switcher. The scanned switcher is cast and handed to HomeSwitcherBinding, and then
 * the root is tagged with this binding.
 */
package app.ui.main.weather.res.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import ContextInitializer.binding.BindingComponent;
import app.ui.databinding2.HomeSwitcherBinding;
import com.hfandroidhy.jctctsspeed.jj.R;
import com.mc.cpyr.mrhtq.ui.home.view.ATextSwitcher;

/** The binding of layout view_weather_tips_layout. */
public class ViewWeatherTipsLayoutBinding extends HomeSwitcherBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.v_text_switcher, 1);
    }

    public ViewWeatherTipsLayoutBinding(BindingComponent bindingComponent, View root) {
        // Size 2 is one past slot 1, where VIEW_IDS puts the switcher.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private ViewWeatherTipsLayoutBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ATextSwitcher) bindings[1]);
        root.setTag(null);
        setRootTag(root);
    }
}
