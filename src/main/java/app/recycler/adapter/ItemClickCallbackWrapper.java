/*
 * Click listener that ClickableAdapter puts on an item's root view. It forwards the click to an
 * OnItemClickCallback together with the MultiTypeAdapter that the binder is registered with.
 */
package app.recycler.adapter;

import android.view.View;

import com.drakeet.multitype.MultiTypeAdapter;
import app.recycler.listener.OnItemClickCallback;
import app.ui.widget.recycler.listener.holder.ItemViewHolder;

public final class ItemClickCallbackWrapper implements View.OnClickListener {
    public final ClickableAdapter adapter;
    public final OnItemClickCallback listener;
    public final ItemViewHolder holder;

    public ItemClickCallbackWrapper(
            OnItemClickCallback listener,
            ClickableAdapter adapter,
            ItemViewHolder holder) {
        this.listener = listener;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        OnItemClickCallback callback = this.listener;
        MultiTypeAdapter contentAdapter = this.adapter.getAdapter();
        // The position is read when the click happens, not stored, so the single wrapper made at
        // holder creation stays right after the holder is reused for another item.
        callback.onItemClick(contentAdapter, it, this.holder.getAdapterPosition());
    }
}
