/*
 * Binds a menu entry card whose root is a CardView, with no data variables. The constructor maps
 * the views, passes them to CardItemBinding and invalidates, after which executeBindings only
 * resets dirtyFlags; hasPendingBindings reports true until that reset happens.
 */
package app.ui.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.layout.main.R;

import support.databinding.BindingComponent;

public class MenuItemBinding extends CardItemBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    
    static {
        // Slot 0 is the CardView root; menu_item, the inner ConstraintLayout, takes slot 1.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.menu_item, 1);
        VIEW_IDS.put(R.id.menu_iv, 2);
        VIEW_IDS.put(R.id.menu_desc_tv, 3);
        VIEW_IDS.put(R.id.menu_name_tv, 4);
    }

    public MenuItemBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    public MenuItemBinding(BindingComponent bindingComponent, View root, Object[] objects) {
        // Slots are reordered to the parent's parameter order: menu_name_tv from slot 4 becomes
        // titleTv and menu_desc_tv from slot 3 becomes descView.
        super(bindingComponent, root, 0, (CardView) objects[0], (TextView) objects[4], (ConstraintLayout) objects[1], (ImageView) objects[2], (TextView) objects[3]);
        this.dirtyFlags = -1;
        // Clears the tag on the root that mapBindings used to locate it, then setRootTag links
        // this binding to root.
        this.cardView.setTag(null);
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
