/*
 * Abstract binding base that keeps the layout's ConstraintLayout root in a public final field and
 * passes the component, root view and field count straight to ViewDataBinding.
 */
package app.ui.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintLayoutBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public ConstraintLayoutBinding(Object bindingComponent,
      View root, int localFieldCount, ConstraintLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
  }
}
