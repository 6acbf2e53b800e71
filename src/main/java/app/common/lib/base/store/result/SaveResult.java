/*
 * Immutable value carrying the key a save wrote, read back through getKey.
 */
package app.common.lib.base.store.result;

/** What a save to the local store wrote. */
public final class SaveResult {
    private final String key;

    public SaveResult(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
