/*
 * Immutable: the action is set once, and getAction and the public field return the same value.
 */
package app.bridge.api;

/**
 * A call from a page: the action it names.
 */
public class BridgeRequest {
    public final String action;

    public BridgeRequest(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
