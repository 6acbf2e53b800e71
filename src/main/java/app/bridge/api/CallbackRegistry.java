/*
 * Keeps registered callbacks in a copy-on-write list, so findPlugin can iterate while others add
 * or remove, and finds plugins among them by name.
 */
package app.bridge.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 回调注册表。
 */
public class CallbackRegistry {

    public interface Callback {}

    public final List<Callback> callbacks = new CopyOnWriteArrayList<Callback>();

    public void addCallback(Callback callback) {
        // Null and an equal callback already present are ignored, so each appears once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * The registered plugin of that name, or null.
     */
    public JsPlugin findPlugin(String pluginId) {
        for (Callback callback : callbacks) {
            if (callback instanceof JsPlugin && ((JsPlugin) callback).getName().equals(pluginId)) {
                return (JsPlugin) callback;
            }
        }
        return null;
    }
}
