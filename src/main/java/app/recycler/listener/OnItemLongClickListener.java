/*
 * Long-press contract for the item's root view; returning true consumes the press.
 */
package app.recycler.listener;

import android.view.View;

import com.drakeet.multitype.MultiTypeAdapter;

public interface OnItemLongClickListener {
    boolean onItemLongClick(MultiTypeAdapter adapter, View view, int position);
}
