/*
 * Binds a weather list item: a LinearLayout root with time text, a weather icon and temperature
 * text. All four views, root included, go to the parent TextPairBinding. Unlike the other
 * implementations here, this class keeps no root field of its own and uses the rootLayout
 * inherited from its parent. One dirty flag tracks pending work, and executeBindings just clears
 * it.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.ViewIds;
import binding.support.BindingComponent;

public class WeatherItemBindingImpl extends TextPairBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        // The root takes slot 0, so three ids give an array of 4.
        viewIdIndex.put(ViewIds.time, 1);
        viewIdIndex.put(ViewIds.ic_weather, 2);
        viewIdIndex.put(ViewIds.temperature, 3);
    }

    public WeatherItemBindingImpl(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndex));
    }

    public WeatherItemBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the icon (slot 2), root (slot 0), temperature (slot 3) and time
        // (slot 1), in that order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // rootLayout is the parent's field and is filled by the super call, so this line must
        // follow it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
