/*
 * Binds a weather area layout with no data variables: a LinearLayout root, three scalable text
 * views for city name, description and temperature, an inner ConstraintLayout and an icon. The
 * view tree maps into six slots, and all six are passed to TextScaleLayoutBinding, which keeps
 * them in fields. The constructor then clears the tag on the base field tipsLayout, tags the root
 * and sets dirtyFlags to 1. executeBindings resets dirtyFlags to 0 without writing to any view.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tz.gg.kits.textscale.TextScaleTextView;

import app.ui.ViewIds;
import binding.runtime.BindingComponent;

public class WeatherAreaBinding extends TextScaleLayoutBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public long dirtyFlags = -1;
  // Maps each view id to its slot in the bindings array.
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.cityName, 1);
    sViewsWithIds.put(ViewIds.weatherArea, 2);
    sViewsWithIds.put(ViewIds.weatherIcon, 3);
    sViewsWithIds.put(ViewIds.weatherDesc, 4);
    sViewsWithIds.put(ViewIds.temperature, 5);
  }
  public WeatherAreaBinding(BindingComponent bindingComponent, View root) {
    // Six slots fit the root at 0 and the five ids registered at 1 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public WeatherAreaBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order differs from slot order. The root from slot 0 comes second, the weatherArea
    // ConstraintLayout from slot 2 fourth, and the icon from slot 3 last.
    super(bindingComponent, root, 0
        , (TextScaleTextView) bindings[1]
        , (LinearLayout) bindings[0]
        , (TextScaleTextView) bindings[5]
        , (ConstraintLayout) bindings[2]
        , (TextScaleTextView) bindings[4]
        , (ImageView) bindings[3]
        );
    // tipsLayout is a TextScaleLayoutBinding field, so it is read only after the super call has
    // assigned it.
    this.tipsLayout.setTag(null);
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
    // requestRebind schedules a later executeBindings, which clears the flag set just above.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
