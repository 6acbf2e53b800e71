package app.recycler.listener;

import android.view.View;

import app.common.adapter.ContentAdapter;

/**
 * Bound to long clicks on childIds views; returning true consumes them.
 */
public interface OnItemLongClickCallback {
    boolean onItemLongClick(ContentAdapter adapter, View view, int position);
}
