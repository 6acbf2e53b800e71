/*
 * Long-press listener that ClickableAdapter puts on an item's root view. It forwards the press to
 * an OnItemLongClickListener with the binder's MultiTypeAdapter.
 */
package app.recycler.adapter;

import android.view.View;

import com.drakeet.multitype.MultiTypeAdapter;
import app.recycler.listener.OnItemLongClickListener;
import app.ui.widget.recycler.listener.holder.ItemViewHolder;

public final class ItemLongClickListenerWrapper implements View.OnLongClickListener {
    public final ClickableAdapter adapter;
    public final OnItemLongClickListener listener;
    public final ItemViewHolder holder;

    public ItemLongClickListenerWrapper(
            OnItemLongClickListener listener,
            ClickableAdapter adapter,
            ItemViewHolder holder) {
        this.listener = listener;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View it) {
        OnItemLongClickListener listener = this.listener;
        MultiTypeAdapter contentAdapter = this.adapter.getAdapter();
        // The position is read at press time, and the listener's boolean decides whether Android
        // treats the long press as consumed.
        return listener.onItemLongClick(contentAdapter, it, this.holder.getAdapterPosition());
    }
}
