/*
 * getName identifies the plugin's group of actions; PluginException extends RuntimeException, so
 * it needs no throws clause, and its message describes the refusal.
 */
package app.bridge.api;

import java.util.Set;

/**
 * A named group of bridge actions; it is registered in a CallbackRegistry and may refuse a page.
 */
public interface JsPlugin extends CallbackRegistry.Callback {

    String getName();

    /**
     * Decides the access of a page that asks for private access; throws to refuse it, returns
     * null to leave the level to BridgeSecurity.
     */
    AccessLevel checkAccess(String url, Set<String> hosts) throws PluginException;

    /** Thrown by a plugin that refuses a page. */
    class PluginException extends RuntimeException {
        public PluginException(String message) {
            super(message);
        }
    }
}
