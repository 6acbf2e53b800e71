/*
 * Binds a card layout holding an inner layout, an icon, three text views and a button, with no
 * data variables. The two-argument constructor maps the root's view tree into a seven-slot array.
 * The three-argument constructor casts each slot, hands six of them to ItemBindingBase and keeps
 * slot 0 as cardRoot, then tags the root and marks the binding dirty. After that, dirtyFlags moves
 * between 1 (set by invalidateAll, which also requests a rebind) and 0 (cleared by
 * executeBindings), and hasPendingBindings reports which.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.ViewIds;
import binding.runtime.BindingComponent;

public class ItemTodayBinding extends ItemBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public final CardView cardRoot;

  /**
   * Starts as -1, so every bit is set. The constructor then replaces it with 0x1 through invalidateAll.
   */
  public long dirtyFlags = -1;
  // Maps each view id to its slot in the bindings array.
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.itemTodayRoot, 1);
    sViewsWithIds.put(ViewIds.icon_iv, 2);
    sViewsWithIds.put(ViewIds.title_tv, 3);
    sViewsWithIds.put(ViewIds.tips_tv, 4);
    sViewsWithIds.put(ViewIds.desc_tv, 5);
    sViewsWithIds.put(ViewIds.item_btn, 6);
  }
  public ItemTodayBinding(BindingComponent bindingComponent, View root) {
    // A count of 7 covers slots 0 through 6; any smaller count would put bindings[6] out of range.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ItemTodayBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
    // handle. Arguments follow the base constructor's order, not slot order: desc_tv from slot 5
    // comes first.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[5]
        , (AppCompatImageView) bindings[2]
        , (AppCompatButton) bindings[6]
        , (ConstraintLayout) bindings[1]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
        );
    this.cardRoot = (CardView) bindings[0];
    this.cardRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // The lock pairs with the ones in hasPendingBindings and invalidateAll, so a flag change made
    // on one thread is seen by a check on another.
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
