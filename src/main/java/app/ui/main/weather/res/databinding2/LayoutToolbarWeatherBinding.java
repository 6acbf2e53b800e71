/*
 * Binds the layout_toolbar_weather toolbar. The public constructor scans the root once for the six
 * child ids in VIEW_IDS. The private one casts the found views and passes them to ToolbarBinding,
 * which holds them, and then tags the root with this binding.
 */
package app.ui.main.weather.res.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ContextInitializer.binding.BindingComponent;
import app.ui.databinding2.ToolbarBinding;
import com.hfandroidhy.jctctsspeed.jj.R;

/** The binding of layout layout_toolbar_weather. */
public class LayoutToolbarWeatherBinding extends ToolbarBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.back_view, 1);
        VIEW_IDS.put(R.id.info_view, 2);
        VIEW_IDS.put(R.id.center_content, 3);
        VIEW_IDS.put(R.id.menu_view, 4);
        VIEW_IDS.put(R.id.title_view, 5);
        VIEW_IDS.put(R.id.toolbar, 6);
    }

    public LayoutToolbarWeatherBinding(BindingComponent bindingComponent, View root) {
        // Size 7 is one past the highest index in VIEW_IDS (6); a smaller size would leave no slot
        // for R.id.toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private LayoutToolbarWeatherBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows VIEW_IDS, so the view under each id must have that widget type in the
        // layout, or the cast throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (Toolbar) bindings[6]);
        root.setTag(null);
        setRootTag(root);
    }
}
