/*
 * Binds the row view once, in the constructor, and keeps that binding for the holder's whole life.
 * Subclasses read it through the final getBinding.
 */
package app.library.common.widget.recycler.holder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.widget.recycler.listener.holder.ItemViewHolder;

/** A row holder whose views come from the data binding of its item layout. */
public abstract class BaseBindingViewHolder<T, B extends ViewDataBinding> extends ItemViewHolder<T> {
    private final B binding;

    public BaseBindingViewHolder(View itemView) {
        super(itemView);
        // Binding here means the binding is already set before a subclass constructor body runs.
        this.binding = DataBindingUtil.bind(itemView);
    }

    public final B getBinding() {
        return binding;
    }
}
