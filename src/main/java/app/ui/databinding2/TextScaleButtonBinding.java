/*
 * Holds the views of a layout with a scalable title, a Button and a ConstraintLayout root, storing
 * each constructor argument in the final field of the same name; it binds no values itself.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tz.gg.kits.textscale.TextScaleTextView;

public abstract class TextScaleButtonBinding extends ViewDataBinding {
  public final TextScaleTextView titleTv;

  public final Button actionButton;

  public final ConstraintLayout rootLayout;

  public TextScaleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextScaleTextView titleTv, Button actionButton, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
  }
}
