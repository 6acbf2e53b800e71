/*
 * Click listener that ClickableAdapter puts on each child view listed in childIds. It forwards the
 * click to an OnItemClickListener with the binder's MultiTypeAdapter and the pressed child view.
 */
package app.recycler.adapter;

import android.view.View;

import com.drakeet.multitype.MultiTypeAdapter;
import app.recycler.listener.OnItemClickListener;
import app.ui.widget.recycler.listener.holder.ItemViewHolder;

public final class ItemClickListenerWrapper implements View.OnClickListener {
    public final ClickableAdapter adapter;
    public final OnItemClickListener listener;
    public final ItemViewHolder holder;

    public ItemClickListenerWrapper(
            OnItemClickListener listener,
            ClickableAdapter adapter,
            ItemViewHolder holder) {
        this.listener = listener;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        OnItemClickListener listener = this.listener;
        MultiTypeAdapter contentAdapter = this.adapter.getAdapter();
        // The position comes from the holder at click time, so every child of one holder reports
        // the same item position.
        listener.onItemClick(contentAdapter, v, this.holder.getAdapterPosition());
    }
}
