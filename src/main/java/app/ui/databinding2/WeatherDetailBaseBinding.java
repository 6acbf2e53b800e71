/*
 * Abstract base binding for the weather details row. It keeps four TextViews and their
 * LinearLayout, all passed in by a subclass and set once.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** The binding of the weather details row. */
public abstract class WeatherDetailBaseBinding extends ViewDataBinding {
    /**
     * airIv, moistureIv, shareIv and windIv are all typed TextView, so setText and other TextView
     * methods apply to them, not ImageView ones.
     */
    public final TextView airIv;
    public final LinearLayout linearLayout;
    public final TextView moistureIv;
    public final TextView shareIv;
    public final TextView windIv;

    public WeatherDetailBaseBinding(Object bindingComponent, View root, int localFieldCount,
            TextView airIv,
            LinearLayout linearLayout,
            TextView moistureIv,
            TextView shareIv,
            TextView windIv) {
        super(bindingComponent, root, localFieldCount);
        this.airIv = airIv;
        this.linearLayout = linearLayout;
        this.moistureIv = moistureIv;
        this.shareIv = shareIv;
        this.windIv = windIv;
    }
}
