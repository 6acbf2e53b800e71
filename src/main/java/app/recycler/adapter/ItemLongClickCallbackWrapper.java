/*
 * Long-press listener that ClickableAdapter puts on each child view listed in childIds. It
 * forwards the press to an OnItemLongClickCallback with the binder's MultiTypeAdapter.
 */
package app.recycler.adapter;

import android.view.View;

import com.drakeet.multitype.MultiTypeAdapter;
import app.recycler.listener.OnItemLongClickCallback;
import app.ui.widget.recycler.listener.holder.ItemViewHolder;

public final class ItemLongClickCallbackWrapper implements View.OnLongClickListener {
    public final ClickableAdapter adapter;
    public final OnItemLongClickCallback listener;
    public final ItemViewHolder holder;

    public ItemLongClickCallbackWrapper(
            OnItemLongClickCallback listener,
            ClickableAdapter adapter,
            ItemViewHolder holder) {
        this.listener = listener;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        OnItemLongClickCallback callback = this.listener;
        MultiTypeAdapter contentAdapter = this.adapter.getAdapter();
        // The callback's result is returned to Android unchanged: true consumes the long press,
        // and false lets it go on to other handling.
        return callback.onItemLongClick(contentAdapter, v, this.holder.getAdapterPosition());
    }
}
