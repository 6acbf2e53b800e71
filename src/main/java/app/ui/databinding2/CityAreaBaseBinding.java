/*
 * Abstract base binding for one city row. The constructor receives the row's six views, already
 * found by a subclass, and stores each in a final field. The class keeps no other state.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tz.gg.kits.textscale.TextScaleTextView;

/** The binding of a city row. */
public abstract class CityAreaBaseBinding extends ViewDataBinding {
    public final LinearLayout cityArea;
    public final TextScaleTextView cityName;
    public final ImageView cityNameLocating;
    public final ImageView deleteBtn;
    public final LinearLayout ll;
    /**
     * rootLayout is the row's ConstraintLayout, passed separately from the View root given to
     * ViewDataBinding, so the two may be the same view.
     */
    public final ConstraintLayout rootLayout;

    public CityAreaBaseBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout cityArea,
            TextScaleTextView cityName,
            ImageView cityNameLocating,
            ImageView deleteBtn,
            LinearLayout ll,
            ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.cityArea = cityArea;
        this.cityName = cityName;
        this.cityNameLocating = cityNameLocating;
        this.deleteBtn = deleteBtn;
        this.ll = ll;
        this.rootLayout = rootLayout;
    }
}
