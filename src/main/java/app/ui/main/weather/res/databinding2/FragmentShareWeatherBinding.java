/*
 * Maps twenty views of fragment_share_weather by id, casts them and passes them to
 * ShareWeatherBinding, then lets callers supply a weather model and a city name. Each setter
 * stores its value in a superclass field and asks ViewDataBinding for a rebind, so the views
 * refresh on the next binding pass rather than at once.
 */
package app.ui.main.weather.res.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ContextInitializer.binding.BindingComponent;
import app.ui.databinding2.ShareWeatherBinding;
import com.hfandroidhy.jctctsspeed.jj.R;
import com.tz.gg.kits.textscale.TextScaleTextView;

/** The binding of layout fragment_share_weather. */
public class FragmentShareWeatherBinding extends ShareWeatherBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 1 to 20 follow this order and the constructor call below relies on it, e.g. slot
        // 10, content_layout, must be a RelativeLayout and slots 11 to 19 TextScaleTextViews.
        VIEW_IDS.put(R.id.layout_header, 1);
        VIEW_IDS.put(R.id.layout_bottom, 2);
        VIEW_IDS.put(R.id.layout_middle, 3);
        VIEW_IDS.put(R.id.share_root, 4);
        VIEW_IDS.put(R.id.air_iv, 5);
        VIEW_IDS.put(R.id.moisture_iv, 6);
        VIEW_IDS.put(R.id.wind_iv, 7);
        VIEW_IDS.put(R.id.weather_icon_iv, 8);
        VIEW_IDS.put(R.id.background_iv, 9);
        VIEW_IDS.put(R.id.content_layout, 10);
        VIEW_IDS.put(R.id.mrhtq_share_weather_text_air_view, 11);
        VIEW_IDS.put(R.id.mrhtq_share_weather_text_air_view1, 12);
        VIEW_IDS.put(R.id.mrhtq_share_weather_text_bottom_left_view, 13);
        VIEW_IDS.put(R.id.mrhtq_share_weather_text_bottom_middle_view1, 14);
        VIEW_IDS.put(R.id.mrhtq_share_weather_text_bottom_middle_view2, 15);
        VIEW_IDS.put(R.id.mrhtq_share_weather_text_bottom_middle_view3, 16);
        VIEW_IDS.put(R.id.mrhtq_share_weather_text_city_view2, 17);
        VIEW_IDS.put(R.id.mrhtq_share_weather_text_temp_view, 18);
        VIEW_IDS.put(R.id.mrhtq_share_weather_text_temp_view1, 19);
        VIEW_IDS.put(R.id.text_wea_line, 20);
    }

    public FragmentShareWeatherBinding(BindingComponent bindingComponent, View root) {
        // 21 is one past the largest index, 20, with slot 0 left for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, VIEW_IDS));
    }

    private FragmentShareWeatherBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // text_wea_line in slot 20 is taken as a plain View, so any view type fits there.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (RelativeLayout) bindings[10], (TextScaleTextView) bindings[11], (TextScaleTextView) bindings[12], (TextScaleTextView) bindings[13], (TextScaleTextView) bindings[14], (TextScaleTextView) bindings[15], (TextScaleTextView) bindings[16], (TextScaleTextView) bindings[17], (TextScaleTextView) bindings[18], (TextScaleTextView) bindings[19], (View) bindings[20]);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setModel(app.weather.display.WeatherDisplayWrap model) {
        this.model = model;
        requestRebind();
    }

    @Override
    public void setCityName(String cityName) {
        this.cityName = cityName;
        requestRebind();
    }
}
