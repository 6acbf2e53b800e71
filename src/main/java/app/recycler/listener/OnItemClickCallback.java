/*
 * Item click contract that ClickableAdapter attaches to each item's root view.
 */
package app.recycler.listener;

import android.view.View;

import com.drakeet.multitype.MultiTypeAdapter;

public interface OnItemClickCallback {
    void onItemClick(MultiTypeAdapter adapter, View view, int position);
}
