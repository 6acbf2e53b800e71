/*
 * Abstract base binding for one task row, which stores the six views passed in by a subclass in
 * final fields: two of its texts, a tips text, its icon, its button and its root ConstraintLayout.
 */
package app.ui.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** The binding of a red-pack task row. */
public abstract class ItemBindingBase extends ViewDataBinding {
    public final AppCompatTextView descTv;
    public final AppCompatImageView iconIv;
    public final AppCompatButton itemBtn;
    public final ConstraintLayout itemTodayRoot;
    public final AppCompatTextView tipsTv;
    public final AppCompatTextView titleTv;

    /**
     * The parameters follow the alphabetical order of the field names. descTv, tipsTv and titleTv
     * share one type, so swapping two of them compiles but binds the wrong text.
     */
    public ItemBindingBase(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView descTv,
            AppCompatImageView iconIv,
            AppCompatButton itemBtn,
            ConstraintLayout itemTodayRoot,
            AppCompatTextView tipsTv,
            AppCompatTextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.descTv = descTv;
        this.iconIv = iconIv;
        this.itemBtn = itemBtn;
        this.itemTodayRoot = itemTodayRoot;
        this.tipsTv = tipsTv;
        this.titleTv = titleTv;
    }
}
