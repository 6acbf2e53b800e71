/*
 * Long-press contract for childIds views; returning true consumes the press.
 */
package app.recycler.listener;

import android.view.View;

import com.drakeet.multitype.MultiTypeAdapter;

public interface OnItemLongClickCallback {
    boolean onItemLongClick(MultiTypeAdapter adapter, View view, int position);
}
