/*
 * Binds one item type for a MultiTypeAdapter list. It inflates layoutRes and lets a subclass wrap
 * the view in a holder. It then attaches click and long-click wrappers, which pass the owning
 * MultiTypeAdapter, the pressed view and the holder's position to whichever listener fields are
 * set. The listener fields and childIds must be filled before holders are created, because they
 * are read only from onCreateViewHolder, and holders made earlier keep the wrappers they already
 * got.
 */
package app.recycler.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashSet;

import com.drakeet.multitype.ItemViewBinder;
import app.recycler.holder.ViewFinder;
import app.recycler.listener.OnItemClickCallback;
import app.recycler.listener.OnItemClickListener;
import app.recycler.listener.OnItemLongClickCallback;
import app.recycler.listener.OnItemLongClickListener;
import app.ui.widget.recycler.listener.holder.ItemViewHolder;

public abstract class ClickableAdapter<T, VH extends ItemViewHolder<T>> extends ItemViewBinder<T, VH> {
    public final int layoutRes;
    /**
     * Ids searched for inside each item view. The set drops repeated ids and keeps insertion
     * order. When it is empty, no child view gets a listener.
     */
    public final LinkedHashSet<Integer> childIds;
    public OnItemClickListener itemClickListener;
    public OnItemClickCallback itemClickCallback;
    public OnItemLongClickListener itemLongClickListener;
    public OnItemLongClickCallback itemLongClickCallback;

    public ClickableAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
        this.childIds = new LinkedHashSet<>();
    }

    @Override
    public void onBindViewHolder(VH holder, T data) {
        // Binding only hands the data to the holder and never touches listeners, so a recycled
        // holder keeps the wrappers it got at creation.
        holder.bind(data);
    }

    /**
     * Subclasses wrap the inflated layout in their holder, and child ids are later searched under
     * that holder's itemView.
     */
    public abstract VH createViewHolder(View inflate);

    @Override
    public VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Log.i("TAG", "onCreateViewHolder: ");
        // attachToRoot is false so the RecyclerView adds the view itself, while passing the parent
        // still lets the layout's root params be applied.
        View inflate = inflater.inflate(this.layoutRes, parent, false);
        VH createViewHolder = createViewHolder(inflate);
        // Wiring happens once per holder rather than on every bind; the wrappers read the position
        // at click time instead.
        bindClickListeners(createViewHolder);
        return createViewHolder;
    }

    // Child views listed in childIds get the child listeners, the item view gets the item listeners.
    public final void bindClickListeners(VH viewHolder) {
        OnItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            for (Integer id : this.childIds) {
                View itemView = viewHolder.itemView;
                View findView = ViewFinder.findView(itemView, id);
                if (findView != null) {
                    if (!findView.isClickable()) {
                        findView.setClickable(true);
                    }
                    // Each matching child gets its own wrapper around the same listener, and an id
                    // missing from this layout is skipped. If childIds holds the item view's own
                    // id, findViewById returns the item view itself, and the item click callback
                    // set below replaces this listener.
                    findView.setOnClickListener(new ItemClickListenerWrapper(itemClickListener, this, viewHolder));
                }
            }
        }
        OnItemLongClickCallback itemLongClickCallback = this.itemLongClickCallback;
        if (itemLongClickCallback != null) {
            for (Integer id : this.childIds) {
                View itemView = viewHolder.itemView;
                View findView = ViewFinder.findView(itemView, id);
                if (findView != null) {
                    if (!findView.isClickable()) {
                        findView.setClickable(true);
                    }
                    findView.setOnLongClickListener(new ItemLongClickCallbackWrapper(itemLongClickCallback, this, viewHolder));
                }
            }
        }
        OnItemClickCallback itemClickCallback = this.itemClickCallback;
        if (itemClickCallback != null) {
            viewHolder.itemView.setOnClickListener(new ItemClickCallbackWrapper(itemClickCallback, this, viewHolder));
        }
        OnItemLongClickListener itemLongClickListener = this.itemLongClickListener;
        if (itemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new ItemLongClickListenerWrapper(itemLongClickListener, this, viewHolder));
        }
    }
}
