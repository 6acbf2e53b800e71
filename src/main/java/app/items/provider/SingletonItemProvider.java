package app.items.provider;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class SingletonItemProvider
        extends ItemProviderBase {
    public final List<Item> items;

    public SingletonItemProvider(ProviderHost host) {
        super(null, host, 4);


        Item item = new Item();
        item.setIndex(0);
        // Collections.singletonList gives a fixed-size list holding exactly this one item, so add
        // or remove calls on it throw UnsupportedOperationException.
        items = Collections.singletonList(item);
    }

    @Override
    public void refresh() {

    }

    @Override
    public Collection<? extends ItemElement> getItems() {
        // Returns the same one-item list on every call.
        return items;
    }

}
