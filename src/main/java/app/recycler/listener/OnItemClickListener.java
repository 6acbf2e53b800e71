package app.recycler.listener;

import android.view.View;

import app.common.adapter.ContentAdapter;

/**
 * ClickableAdapter binds this to clicks on child views listed in childIds.
 */
public interface OnItemClickListener {
    void onItemClick(ContentAdapter adapter, View view, int position);
}
