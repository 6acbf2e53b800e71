package com.weather.core.base.model;

/**
 * A card of the today page whose content can be rebuilt.
 */
public abstract class BaseItem {
    /** Rebuilds the content; the base has none. */
    public void refresh() {
    }
}
