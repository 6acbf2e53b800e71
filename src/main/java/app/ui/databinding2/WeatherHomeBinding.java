/*
 * Abstract ViewDataBinding base for a weather home layout; its constructor accepts twelve views,
 * including a WeatherAwardView, a WeatherTipsView and two LabelLayouts, and it declares no fields.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.mrhtq.ui.home.view.WeatherAwardView;
import com.mc.cpyr.mrhtq.ui.home.view.WeatherTipsView;
import com.mc.cpyr.weather.model.widget.LabelLayout;

public abstract class WeatherHomeBinding extends ViewDataBinding {

    public WeatherHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, WeatherAwardView closeButton, ImageView descText, ConstraintLayout hintText, TextView countText, LabelLayout titleText, LabelLayout descText2, TextView amountText, TextView awardButton, FrameLayout rootLayout, TextView secondAnimation, WeatherTipsView thirdAnimation, TextView fourthAnimation) {
        // Only the component, root view and local field count go on to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
    }
}
