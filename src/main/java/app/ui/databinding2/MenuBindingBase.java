/*
 * Abstract base binding for one menu item, which stores the icon and the two TextScaleTextViews
 * passed in by a subclass.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.tz.gg.kits.textscale.TextScaleTextView;

/** The binding of a menu item: icon, title and description. */
public abstract class MenuBindingBase extends ViewDataBinding {
    public final TextScaleTextView menuDescTv;
    /**
     * Stored as menuIconIv, although the constructor parameter is named menuIv; callers read this
     * field name, not the parameter's.
     */
    public final ImageView menuIconIv;
    public final TextScaleTextView menuTitleTv;

    public MenuBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextScaleTextView menuDescTv,
            ImageView menuIv,
            TextScaleTextView menuTitleTv) {
        super(bindingComponent, root, localFieldCount);
        this.menuDescTv = menuDescTv;
        this.menuIconIv = menuIv;
        this.menuTitleTv = menuTitleTv;
    }
}
