package app.ui.main.weather.res.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ContextInitializer.binding.BindingComponent;
import com.hfandroidhy.jctctsspeed.jj.R;

/** The binding of layout layout_city_header_item. */
public class LayoutCityHeaderItemBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    private long dirtyFlags = -1;

    public LayoutCityHeaderItemBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, VIEW_IDS));
    }

    private LayoutCityHeaderItemBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
