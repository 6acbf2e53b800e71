package app.recycler.listener;

import android.view.View;

import app.common.adapter.ContentAdapter;

/**
 * Bound to long clicks on the item view; returning true consumes them.
 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(ContentAdapter adapter, View view, int position);
}
