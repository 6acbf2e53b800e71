package app.items.provider;

/** A plain provided item. */
public class Item extends ItemBase implements ItemElement {
}
