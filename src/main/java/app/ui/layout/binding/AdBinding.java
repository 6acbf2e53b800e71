/*
 * Binds an ad card layout that has four identified child views and no data variables. The
 * constructor gathers the views through mapBindings, hands them to the base class and calls
 * invalidateAll, which sets dirtyFlags and requests a rebind; executeBindings then only clears the
 * flag because nothing is bound. dirtyFlags is read and written under the binding's own monitor.
 */
package app.ui.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.layout.main.R;

import support.databinding.BindingComponent;

public class AdBinding extends AdCardBaseBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    
    static {
        // Slot 0 of the mapBindings array is the root, and each id here gets its own slot, so
        // ad_title_tv comes back as objects[2].
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ad_icon_iv, 1);
        VIEW_IDS.put(R.id.ad_title_tv,2);
        VIEW_IDS.put(R.id.ad_logo_iv,3);
        VIEW_IDS.put(R.id.ad_close_iv,4);
    }

    public AdBinding(BindingComponent bindingComponent, View root) {
        // 5 is the array size: the root plus the four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    public AdBinding(BindingComponent bindingComponent, View root, Object[] objects) {
        // Views are passed in the order close, icon, logo, title, taken from slots 4, 1, 3 and 2.
        super(bindingComponent, root, 0, (ImageView) objects[4], (ImageView) objects[1], (ImageView) objects[3], (TextView) objects[2]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        this.requestRebind();
    }

}
