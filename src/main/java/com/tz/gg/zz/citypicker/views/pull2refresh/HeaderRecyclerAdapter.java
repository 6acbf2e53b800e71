/*
 * Subclasses supply only the items. The adapter places the header views before them by giving each
 * header its own view type and a plain holder that wraps the stored view. Item positions are
 * shifted down by the header count before they reach the subclass.
 */
package com.tz.gg.zz.citypicker.views.pull2refresh;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import citypicker.library.main.module.core.views.recycler.listener.OnRecyclerItemClickListener;

/**
 * A list adapter with header views on top: positions count the headers first, then the items. A
 * click on an item reaches the listener with the item and its list position.
 */
public abstract class HeaderRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER_BASE = 1000;

    private final List<View> headers = new ArrayList<>();
    private OnRecyclerItemClickListener itemClickListener;

    public void addHeaderView(View header) {
        headers.add(header);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        itemClickListener = listener;
    }

    public abstract int getItemCountWithoutHeaders();

    public abstract T getItem(int index);

    protected abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent);

    protected abstract void onBindItem(RecyclerView.ViewHolder holder, T item, int index);

    @Override
    public int getItemCount() {
        return headers.size() + getItemCountWithoutHeaders();
    }

    @Override
    public int getItemViewType(int position) {
        // All items share type 0. For example, with two headers, positions 0 and 1 get types 1000
        // and 1001, and position 2 is item 0.
        return position < headers.size() ? TYPE_HEADER_BASE + position : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE) {
            return new RecyclerView.ViewHolder(headers.get(viewType - TYPE_HEADER_BASE)) {
            };
        }
        return onCreateItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headers.size()) {
            // A header holder needs no binding, because its view is already built.
            return;
        }
        T item = getItem(position - headers.size());
        onBindItem(holder, item, position - headers.size());
        // The click reports the item captured at bind time together with the holder's current
        // position, which counts the headers.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onRecyclerItemClick(item, holder.getBindingAdapterPosition());
            }
        });
    }
}
