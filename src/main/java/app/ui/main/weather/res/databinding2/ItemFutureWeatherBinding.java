/*
 * Maps seventeen views of item_future_weather by id and passes them, cast, to DetailBinding;
 * setModel then stores a weather model and requests a rebind so the views refresh on the next
 * binding pass.
 */
package app.ui.main.weather.res.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ContextInitializer.binding.BindingComponent;
import app.ui.databinding2.DetailBinding;
import com.hfandroidhy.jctctsspeed.jj.R;

/** The binding of layout item_future_weather. */
public class ItemFutureWeatherBinding extends DetailBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 1 to 17 in this order set the argument order below: container is the FrameLayout,
        // tv_icon the ImageView, view_divider a plain View, and slots 3 to 16 TextViews.
        VIEW_IDS.put(R.id.container, 1);
        VIEW_IDS.put(R.id.tv_icon, 2);
        VIEW_IDS.put(R.id.tv_air_label, 3);
        VIEW_IDS.put(R.id.tv_air, 4);
        VIEW_IDS.put(R.id.tv_date, 5);
        VIEW_IDS.put(R.id.tv_feel, 6);
        VIEW_IDS.put(R.id.tv_feel_label, 7);
        VIEW_IDS.put(R.id.tv_temp, 8);
        VIEW_IDS.put(R.id.tv_temp_label, 9);
        VIEW_IDS.put(R.id.tv_time_label, 10);
        VIEW_IDS.put(R.id.tv_time, 11);
        VIEW_IDS.put(R.id.tv_title, 12);
        VIEW_IDS.put(R.id.tv_uv, 13);
        VIEW_IDS.put(R.id.tv_wet, 14);
        VIEW_IDS.put(R.id.tv_wet_label, 15);
        VIEW_IDS.put(R.id.tv_wind, 16);
        VIEW_IDS.put(R.id.view_divider, 17);
    }

    public ItemFutureWeatherBinding(BindingComponent bindingComponent, View root) {
        // 18 covers slots 1 to 17 plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, VIEW_IDS));
    }

    private ItemFutureWeatherBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (View) bindings[17]);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setModel(app.weather.display.WeatherDisplayWrap model) {
        // The model is kept as given, null included; requestRebind schedules the update instead of
        // running it here, so several changes before the next frame share one pass.
        this.model = model;
        requestRebind();
    }
}
