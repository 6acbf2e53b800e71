/*
 * A single-method callback. The item is untyped, so the receiver casts it to the list's element
 * type.
 */
package citypicker.library.main.module.core.views.recycler.listener;

/** Hears a click on a list item: the item and its position in the list. */
public interface OnRecyclerItemClickListener {
    void onRecyclerItemClick(Object item, int position);
}
