package app.recycler.listener;

import android.view.View;

import app.common.adapter.ContentAdapter;

/**
 * ClickableAdapter binds this to clicks on the whole item view.
 */
public interface OnItemClickCallback {
    void onItemClick(ContentAdapter adapter, View view, int position);
}
