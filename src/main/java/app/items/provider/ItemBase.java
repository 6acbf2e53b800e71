/*
 * Holds the item's position as a public field that setIndex overwrites.
 */
package app.items.provider;

/** An item that knows its index in its provider's list. */
public abstract class ItemBase {
    public int index;

    public final void setIndex(int index) {
        this.index = index;
    }
}
