/*
 * The base for providers that are fixed at construction to a context, a host and an integer type.
 * Subclasses supply refresh and getItems, which return the items offered to that host.
 */
package app.items.provider;

import android.content.Context;

import java.util.Collection;

/** Supplies a list of items of one provider type to its host. */
public abstract class ItemProviderBase {
    public final Context context;
    public final ProviderHost host;
    public final int type;

    public ItemProviderBase(Context context, ProviderHost host, int type) {
        this.context = context;
        this.host = host;
        this.type = type;
    }

    public abstract void refresh();

    public abstract Collection<? extends ItemElement> getItems();
}
