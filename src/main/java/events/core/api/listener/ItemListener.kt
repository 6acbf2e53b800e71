/*
 * Callback contract for item changes; the item may arrive as null.
 */
package events.core.api.listener

/** Hears that an item changed. */
interface ItemListener<T> {
    fun onChanged(item: T?)
}
