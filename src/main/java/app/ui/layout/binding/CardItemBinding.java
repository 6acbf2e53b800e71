/*
 * Abstract base for a card item binding that keeps five child views as public final fields, so
 * subclasses and callers reach them without lookups; it declares no data variables of its own.
 */
package app.ui.layout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {

  public final CardView cardView;

  public final TextView titleTv;

  public final ConstraintLayout contentLayout;

  public final ImageView iconView;

  public final TextView descView;

  public CardItemBinding(Object bindingComponent, View root, int localFieldCount,
      CardView cardView, TextView titleTv, ConstraintLayout contentLayout,
      ImageView iconView, TextView descView) {
    // localFieldCount is passed straight up; MenuItemBinding passes 0, meaning no observed fields.
    super(bindingComponent, root, localFieldCount);

    this.cardView = cardView;
    this.titleTv = titleTv;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.descView = descView;
  }
}
