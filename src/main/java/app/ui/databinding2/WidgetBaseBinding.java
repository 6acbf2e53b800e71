/*
 * Abstract base for a widget layout; its constructor forwards only the component, root and
 * local-field count to ViewDataBinding.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.weather.model.widget.RCLayout;

public abstract class WidgetBaseBinding extends ViewDataBinding {

    public WidgetBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , LinearLayout labelLayout
            , RCLayout contentLayout
            , LinearLayout footerLayout

    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
