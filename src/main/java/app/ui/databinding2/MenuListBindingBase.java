/*
 * Abstract base binding for the menu card. It holds a RecyclerView for the menu entries, a title
 * TextView and a FrameLayout for an ad, all passed in by a subclass and kept in final fields.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** The binding of the life-index menu card: its list and its ad frame. */
public abstract class MenuListBindingBase extends ViewDataBinding {
    public final RecyclerView menuRecv;
    public final TextView titleView;
    /**
     * This adContainer is a plain FrameLayout, while AdBinding's field of the same name is an
     * AdContainerFrameLayout, so code shared by the two cannot rely on one type.
     */
    public final FrameLayout adContainer;

    public MenuListBindingBase(Object bindingComponent, View root, int localFieldCount,
            RecyclerView menuRecv,
            TextView titleView,
            FrameLayout adContainer) {
        super(bindingComponent, root, localFieldCount);
        this.menuRecv = menuRecv;
        this.titleView = titleView;
        this.adContainer = adContainer;
    }
}
