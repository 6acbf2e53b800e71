/*
 * Abstract binding for a permission dialog that exposes only its title and content text views. The
 * dialog container, hint layout and third hint view are accepted by the constructor but not kept.
 * The static helpers inflate the dialog layout through ViewDataBinding.inflateInternal and cast
 * the result to this type.
 */
package app.ui.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.LayoutIds;
import binding.support.BindingComponentHolder;

public abstract class PermissionDialogBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView contentText;

  public PermissionDialogBinding(Object bindingComponent,
      View root, int localFieldCount, ConstraintLayout dialog, LinearLayout llTitleHint,
      TextView titleText, TextView contentText, TextView tvHint3) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @Deprecated
  public static PermissionDialogBinding inflateDialogWithComponent(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // The binding created for this layout must be a subclass of this type, or the cast throws
    // ClassCastException.
    return (PermissionDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_permission_dialog, root, attachToRoot, component);
  }

  public static PermissionDialogBinding inflateDialog(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload and supplies the default component from
    // BindingComponentHolder.
    return inflateDialogWithComponent(inflater, root, attachToRoot, BindingComponentHolder.getDefaultComponent());
  }
}
