/*
 * Abstract base holding three TextScaleTextViews, a tips LinearLayout, a content ConstraintLayout
 * and an ImageView as public final fields, set once from the constructor.
 */
package app.ui.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextScaleLayoutBinding extends ViewDataBinding {

    public final com.tz.gg.kits.textscale.TextScaleTextView firstTextView;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.LinearLayout tipsLayout;
    public final com.tz.gg.kits.textscale.TextScaleTextView secondTextView;
    public final com.tz.gg.kits.textscale.TextScaleTextView thirdTextView;
    public final android.widget.ImageView iconView;

    /**
     * Parameter order differs from field order: tipsLayout comes second and contentLayout fourth,
     * so subclasses must follow this list, not the field list.
     */
    public TextScaleLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , com.tz.gg.kits.textscale.TextScaleTextView firstTextView
            , android.widget.LinearLayout tipsLayout
            , com.tz.gg.kits.textscale.TextScaleTextView secondTextView
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , com.tz.gg.kits.textscale.TextScaleTextView thirdTextView
            , android.widget.ImageView iconView
    ) {
        // Views are assigned only after ViewDataBinding is set up with the component, root and
        // field count.
        super(bindingComponent, root, localFieldCount);
        this.firstTextView = firstTextView;
        this.tipsLayout = tipsLayout;
        this.secondTextView = secondTextView;
        this.contentLayout = contentLayout;
        this.thirdTextView = thirdTextView;
        this.iconView = iconView;
    }

}
