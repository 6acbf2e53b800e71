/*
 * Abstract base binding for the city management page. A subclass passes in the title bar and its
 * title, the done and settings buttons, the city RecyclerView, the root layout and the
 * AutoInsetView, and the constructor keeps each in a final field. The class holds no other state.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tz.gg.kits.textscale.TextScaleTextView;
import com.tz.gg.pipe.view.AutoInsetView;

/** The binding of the city management page. */
public abstract class ToolbarBinding2 extends ViewDataBinding {
    public final TextScaleTextView cityManagement;
    public final TextView doneBtn;
    public final RecyclerView recyclerView;
    public final LinearLayout rootLayout;
    public final ImageView settingBtn;
    public final Toolbar titleBar;
    public final AutoInsetView topInset;

    /**
     * The parameters run in alphabetical order of the field names, and a subclass must pass its
     * views in that order for each one to reach the right field.
     */
    public ToolbarBinding2(Object bindingComponent, View root, int localFieldCount,
            TextScaleTextView cityManagement,
            TextView doneBtn,
            RecyclerView recyclerView,
            LinearLayout rootLayout,
            ImageView settingBtn,
            Toolbar titleBar,
            AutoInsetView topInset) {
        super(bindingComponent, root, localFieldCount);
        this.cityManagement = cityManagement;
        this.doneBtn = doneBtn;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.settingBtn = settingBtn;
        this.titleBar = titleBar;
        this.topInset = topInset;
    }
}
