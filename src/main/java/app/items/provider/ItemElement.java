package app.items.provider;

/** An element of the list that an item provider offers. */
public interface ItemElement {
}
