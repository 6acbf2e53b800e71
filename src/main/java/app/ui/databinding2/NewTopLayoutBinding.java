/*
 * Binds a ConstraintLayout root that holds one ImageView, using TopLayoutBinding to keep both
 * views. The view tree maps into two slots: slot 0 is the root and slot 1 is the image. The base
 * class stores them as rootLayout and newTopLayoutIv. No values are bound: invalidateAll sets
 * dirtyFlags to 1 and requests a rebind, and executeBindings resets it to 0.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.ViewIds;
import binding.runtime.BindingComponent;

public class NewTopLayoutBinding extends TopLayoutBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  /**
   * Starts as -1 (all bits set). The constructor then sets it to 0x1 through invalidateAll.
   */
  public long dirtyFlags = -1;
  // Maps each view id to its slot in the bindings array.
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.new_top_layout_iv, 1);
  }
  public NewTopLayoutBinding(BindingComponent bindingComponent, View root) {
    // Two slots fit the root at 0 and the single registered id at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public NewTopLayoutBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[1]
        );
    // rootLayout is assigned from slot 0 by the TopLayoutBinding constructor, so it can be used
    // here only because the super call has already returned.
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
