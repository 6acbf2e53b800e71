/*
 * Abstract base for an icon-title-value row, holding an ImageView, a LinearLayout root and two
 * TextViews as public final fields.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final LinearLayout rootLayout;
    public final TextView titleView;
    public final TextView valueView;

    /**
     * Subclasses must pass the views in this order: icon, root, title, value.
     */
    public TextPairBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , LinearLayout rootLayout
            , TextView titleView
            , TextView valueView
    ) {
        // ViewDataBinding is initialized first; the view fields are stored after it.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.valueView = valueView;
    }

}
