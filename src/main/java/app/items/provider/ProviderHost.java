package app.items.provider;

/** What hosts item providers, e.g. the list that shows their items. */
public interface ProviderHost {
}
