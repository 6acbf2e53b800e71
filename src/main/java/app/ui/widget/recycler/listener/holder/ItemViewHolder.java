/*
 * Base for list row holders: the row view comes in at construction, and a subclass fills it from
 * one T in bind.
 */
package app.ui.widget.recycler.listener.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row's holder that shows one item of type T. */
public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data);
}
