/*
 * Base for a layout with a ConstraintLayout root and one ImageView, storing both in final fields;
 * NewTopLayoutBinding extends it and fills them from mapped slots 0 and 1.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TopLayoutBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView newTopLayoutIv;

  public TopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView newTopLayoutIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.newTopLayoutIv = newTopLayoutIv;
  }
}
