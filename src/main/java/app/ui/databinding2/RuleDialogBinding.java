/*
 * Abstract binding for a rule dialog that keeps its close icon, title and subtitle views. The
 * ConstraintLayout root passed to the constructor is not stored. inflateRuleDialog inflates the
 * layout with the default binding component by delegating to the deprecated component overload.
 */
package app.ui.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.LayoutIds;
import binding.support.BindingComponentHolder;

public abstract class RuleDialogBinding extends ViewDataBinding {
  public final AppCompatImageView closeIcon;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public RuleDialogBinding(Object bindingComponent,
      View root, int localFieldCount, AppCompatImageView closeIcon,
      AppCompatTextView titleText, ConstraintLayout rootLayout, AppCompatTextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Deprecated
  public static RuleDialogBinding inflateRuleDialogWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast succeeds only if the binding created for this layout extends RuleDialogBinding.
    // Otherwise it throws ClassCastException.
    return (RuleDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_rule_dialog, root, attachToRoot, component);
  }

  public static RuleDialogBinding inflateRuleDialog(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from BindingComponentHolder, so callers need not pass one.
    return inflateRuleDialogWithComponent(inflater, root, attachToRoot, BindingComponentHolder.getDefaultComponent());
  }
}
