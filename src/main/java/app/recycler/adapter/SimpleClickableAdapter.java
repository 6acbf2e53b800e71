/*
 * Shortcut for binders whose holder is the plain ItemViewHolder, so subclasses supply only the
 * layout and createViewHolder.
 */
package app.recycler.adapter;

import app.ui.widget.recycler.listener.holder.ItemViewHolder;

public abstract class SimpleClickableAdapter<T> extends ClickableAdapter<T, ItemViewHolder<T>> {
    public SimpleClickableAdapter(int layoutRes) {
        super(layoutRes);
    }
}
