/*
 * Item click contract that ClickableAdapter attaches to the child views listed in childIds.
 */
package app.recycler.listener;

import android.view.View;

import com.drakeet.multitype.MultiTypeAdapter;

public interface OnItemClickListener {
    void onItemClick(MultiTypeAdapter adapter, View view, int position);
}
