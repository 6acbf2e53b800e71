/*
 * Abstract binding base that exposes an icon ImageView and a title TextView as final fields, set
 * once in the constructor after the ViewDataBinding setup.
 */
package app.ui.layout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTitleBinding extends ViewDataBinding {

  public final ImageView iconView;

  public final TextView titleView;
  public IconTitleBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView iconView, TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
  }
}
