/*
 * Binds a menu row with an image and two scalable text views inside a LinearLayout, and has no
 * data variables. The view tree is mapped into four slots. Slots 1 to 3 go to MenuBindingBase and
 * slot 0 becomes rootLayout. After construction, dirtyFlags stays 1 until executeBindings clears
 * it to 0, and hasPendingBindings reports whether it is nonzero. No value is ever written into the
 * views.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.tz.gg.kits.textscale.TextScaleTextView;

import app.ui.ViewIds;
import binding.runtime.BindingComponent;

public class MenuItemBinding extends MenuBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public final LinearLayout rootLayout;

  public long dirtyFlags = -1;
  // Maps each view id to its slot in the bindings array.
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.menuIv, 1);
    sViewsWithIds.put(ViewIds.menuTitleTv, 2);
    sViewsWithIds.put(ViewIds.menuDescTv, 3);
  }
  public MenuItemBinding(BindingComponent bindingComponent, View root) {
    // Four slots hold the root at 0, plus the three ids registered in the static block at 1 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public MenuItemBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextScaleTextView) bindings[3]
        , (ImageView) bindings[1]
        , (TextScaleTextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
