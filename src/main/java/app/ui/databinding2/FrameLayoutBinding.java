/*
 * Abstract binding base, like the ConstraintLayout variant, whose only added state is the root
 * FrameLayout in a public final field.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
  public final FrameLayout rootLayout;

  public FrameLayoutBinding(Object bindingComponent,
      View root, int localFieldCount, FrameLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
  }
}
