/*
 * Wraps an inflated item_top_banner view in a binding with no child view fields. Construction
 * scans the root once, hands it to ViewDataBinding with nothing to observe, and leaves this
 * binding stored on the root.
 */
package app.ui.main.weather.res.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ContextInitializer.binding.BindingComponent;
import com.hfandroidhy.jctctsspeed.jj.R;

/** The binding of layout item_top_banner. */
public class ItemTopBannerBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public ItemTopBannerBinding(BindingComponent bindingComponent, View root) {
        // VIEW_IDS is empty, so one slot is all the scan needs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, VIEW_IDS));
    }

    private ItemTopBannerBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
