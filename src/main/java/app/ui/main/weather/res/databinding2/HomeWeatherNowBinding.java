/*
 * Maps twenty-one views of mrhtq_item_weather_now by id, casts each to the type its constructor
 * slot expects and passes them in slot order to WeatherRedpacketBinding. This class adds no
 * setters and no observed fields of its own.
 */
package app.ui.main.weather.res.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import ContextInitializer.binding.BindingComponent;
import app.ui.databinding2.WeatherRedpacketBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.hfandroidhy.jctctsspeed.jj.R;
import com.mc.cpyr.mrhtq.ui.home.view.FocusableTextView;
import com.tz.gg.kits.textscale.TextScaleTextView;

/** The binding of layout mrhtq_item_weather_now. */
public class HomeWeatherNowBinding extends WeatherRedpacketBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slot order is the argument order below: e.g. guideline in slot 4 arrives as the fourth
        // view, a Guideline, and focusable_title in slot 21 as the last, a FocusableTextView.
        VIEW_IDS.put(R.id.title_hint_layout, 1);
        VIEW_IDS.put(R.id.root_layout, 2);
        VIEW_IDS.put(R.id.title_text, 3);
        VIEW_IDS.put(R.id.guideline, 4);
        VIEW_IDS.put(R.id.hint_text, 5);
        VIEW_IDS.put(R.id.redpacket_area, 6);
        VIEW_IDS.put(R.id.number_text, 7);
        VIEW_IDS.put(R.id.number_hint_text, 8);
        VIEW_IDS.put(R.id.unit_text, 9);
        VIEW_IDS.put(R.id.hint_title_text, 10);
        VIEW_IDS.put(R.id.weather_title_text, 11);
        VIEW_IDS.put(R.id.close_button, 12);
        VIEW_IDS.put(R.id.weather_icon, 13);
        VIEW_IDS.put(R.id.withdraw_text, 14);
        VIEW_IDS.put(R.id.progress_animation, 15);
        VIEW_IDS.put(R.id.interval_line, 16);
        VIEW_IDS.put(R.id.experience_text, 17);
        VIEW_IDS.put(R.id.hint_one_text, 18);
        VIEW_IDS.put(R.id.hint_two_text, 19);
        VIEW_IDS.put(R.id.complete_text, 20);
        VIEW_IDS.put(R.id.focusable_title, 21);
    }

    public HomeWeatherNowBinding(BindingComponent bindingComponent, View root) {
        // 22 is the largest slot, 21, plus one for the root in slot 0; adding an id means raising
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, VIEW_IDS));
    }

    private HomeWeatherNowBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 18 and 19 are cast to TextView while most text slots need TextScaleTextView; slots
        // 12, 13 and 16 must be ImageView and slot 15 a LottieAnimationView, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ConstraintLayout) bindings[2], (TextScaleTextView) bindings[3], (Guideline) bindings[4], (TextScaleTextView) bindings[5], (LinearLayout) bindings[6], (TextScaleTextView) bindings[7], (TextScaleTextView) bindings[8], (TextScaleTextView) bindings[9], (TextScaleTextView) bindings[10], (TextScaleTextView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13], (TextScaleTextView) bindings[14], (LottieAnimationView) bindings[15], (ImageView) bindings[16], (TextScaleTextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextScaleTextView) bindings[20], (FocusableTextView) bindings[21]);
        root.setTag(null);
        setRootTag(root);
    }
}
