/*
 * Binds weather_redpacket_progress and keeps four of its texts in step with a ProgressData model.
 * The constructors scan the root for seven ids and pass the cast views to WeatherDetailBinding2.
 * setViewModel then subscribes each text view to one of the model's text streams, so later changes
 * appear without another call.
 */
package app.ui.main.weather.res.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ContextInitializer.binding.BindingComponent;
import app.ui.databinding2.WeatherDetailBinding2;
import com.hfandroidhy.jctctsspeed.jj.R;
import weather.lib.core.model.weather.ProgressData;

/** The binding of layout weather_redpacket_progress. */
public class WeatherRedpacketProgressBinding extends WeatherDetailBinding2 {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.root_layout, 1);
        VIEW_IDS.put(R.id.content_layout, 2);
        VIEW_IDS.put(R.id.icon_view, 3);
        VIEW_IDS.put(R.id.title_view, 4);
        VIEW_IDS.put(R.id.subtitle_view, 5);
        VIEW_IDS.put(R.id.value_view, 6);
        VIEW_IDS.put(R.id.unit_view, 7);
    }

    public WeatherRedpacketProgressBinding(BindingComponent bindingComponent, View root) {
        // Size 8 is one past slot 7, which holds R.id.unit_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private WeatherRedpacketProgressBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        root.setTag(null);
        setRootTag(root);
    }

    /** Shows the model's texts and follows their changes: current, left, percent and maximum. */
    @Override
    public void setViewModel(ProgressData viewModel) {
        // The model is stored even when null; in that case nothing is observed and the views keep
        // what they showed.
        this.viewModel = viewModel;
        if (viewModel != null) {
            // Each stream is paired with one view: for example, the percent text lands in
            // valueView and the max text in unitView, not in fields named after them.
            viewModel.getCurrentText().observeForever(titleView::setText);
            viewModel.getLeftText().observeForever(subtitleView::setText);
            viewModel.getPercentText().observeForever(valueView::setText);
            viewModel.getMaxText().observeForever(unitView::setText);
        }
    }
}
