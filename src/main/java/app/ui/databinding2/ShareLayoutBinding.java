/*
 * Binds a share panel: a ConstraintLayout root holding an RCLayout, an image and two
 * LinearLayouts, with no data variables. The view tree maps into five slots. Slots 1 to 4 go to
 * ItemElement and slot 0 is kept as rootLayout. dirtyFlags then moves between 1 after
 * invalidateAll and 0 after executeBindings, and hasPendingBindings returns true while it is
 * nonzero.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.weather.model.widget.RCLayout;

import app.ui.ViewIds;
import binding.runtime.BindingComponent;

public class ShareLayoutBinding extends ItemElement {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1;
  // Maps each view id to its slot in the bindings array.
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.share_layout, 1);
    sViewsWithIds.put(ViewIds.code_iv, 2);
    sViewsWithIds.put(ViewIds.talk_layout, 3);
    sViewsWithIds.put(ViewIds.friend_layout, 4);
  }
  public ShareLayoutBinding(BindingComponent bindingComponent, View root) {
    // Five slots fit the root at 0 and the four registered ids at 1 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ShareLayoutBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
    // The base order is code_iv from slot 2, friend_layout from slot 4, share_layout from slot 1,
    // then talk_layout from slot 3. Swapping the two LinearLayout slots would still compile but
    // hand over the wrong view.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[4]
        , (RCLayout) bindings[1]
        , (LinearLayout) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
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
