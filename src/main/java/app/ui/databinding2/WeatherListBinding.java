/*
 * Abstract binding that keeps a final RecyclerView for the list and a final FrameLayout container,
 * both set once by the constructor.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tz.gg.kits.textscale.TextScaleTextView;

public abstract class WeatherListBinding extends ViewDataBinding {
    public final RecyclerView epoxyList;
    public final FrameLayout listContainer;

    public WeatherListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView epoxyList, FrameLayout weeklyLayout, TextScaleTextView highLowTv, ConstraintLayout weatherLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.epoxyList = epoxyList;
        // The FrameLayout received as weeklyLayout is exposed under the name listContainer.
        this.listContainer = weeklyLayout;
    }

}
