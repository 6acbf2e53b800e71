package app.bridge.api;

/**
 * 回调注册表。
 */
public class CallbackRegistry {

    /**
     * Marker interface with no methods; any type can implement it.
     */
    public interface Callback {}

    public void addCallback(Callback callback) {
        throw null;
    }

    public void removeCallback(Callback callback) {
        throw null;
    }

    public JsPlugin findPlugin(String pluginId) {
        throw null;
    }
}
