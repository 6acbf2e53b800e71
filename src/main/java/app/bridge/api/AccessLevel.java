/*
 * Two levels only; JsPlugin.checkAccess may return either, or null.
 */
package app.bridge.api;

/**
 * What a page may call through the bridge.
 */
public enum AccessLevel {
    PUBLIC,
    PRIVATE
}
