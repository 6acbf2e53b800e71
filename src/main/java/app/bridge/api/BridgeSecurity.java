/*
 * Decides the access level for a bridge request from the page URL and its action. resolve first
 * picks a base level from the public-action set, the private-host set and an optional whitelist.
 * It then calls resolveAccess, which consults the plugin only for private access, and prefers the
 * plugin's answer over the base level. The registry is created at construction, and add and remove
 * skip it when the field is null.
 */
package app.bridge.api;

import android.net.Uri;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Bridge 安全策略。
 */
public class BridgeSecurity {

    public final Set<String> privateHosts;
    public final Set<String> publicActions;
    public CallbackRegistry registry;
    public UrlWhitelist whitelist;
    public JsPlugin plugin;

    public BridgeSecurity(JsPlugin plugin, Set<String> privateHosts, Set<String> publicActions) {
        // New LinkedHashSet copies keep the caller's later changes out and fix the order
        // matchesPrivateHost walks.
        this.privateHosts = new LinkedHashSet<String>(privateHosts);
        this.publicActions = new LinkedHashSet<String>(publicActions);
        this.plugin = plugin;
        this.registry = new CallbackRegistry();
    }

    public void addCallback(CallbackRegistry.Callback callback) {
        if (registry != null) {
            registry.addCallback(callback);
        }
    }

    public void removeCallback(CallbackRegistry.Callback callback) {
        if (registry != null) {
            registry.removeCallback(callback);
        }
    }

    public void setWhitelist(UrlWhitelist whitelist) {
        this.whitelist = whitelist;
    }

    public final AccessLevel resolve(boolean privateAccess, String url, BridgeRequest request)
        throws JsPlugin.PluginException {
        // This lock is reentrant, so the synchronized resolvePrivate and resolvePublic called
        // below do not block.
        synchronized (this) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (host == null) {
                // A URL without a host, such as a bare path, gets no level before any set is
                // checked.
                return null;
            }

            // 私有域名优先于公开动作；两者都不匹配时再查白名单
            AccessLevel baseLevel = null;
            if (publicActions.contains(request.getAction())) {
                baseLevel = AccessLevel.PUBLIC;
            }
            if (matchesPrivateHost(uri, host)) {
                baseLevel = AccessLevel.PRIVATE;
            }
            if (baseLevel == null && whitelist != null && whitelist.matchesUrl(url)) {
                // If the action is whitelisted for this URL too, null is returned at once and the
                // plugin is skipped; a URL match alone gives PRIVATE.
                if (whitelist.matchesUrlAction(url, request.getAction())) {
                    return null;
                }
                baseLevel = AccessLevel.PRIVATE;
            }

            AccessLevel resolved = privateAccess
                ? resolvePrivate(url, request)
                : resolvePublic(url, request);
            // Example: public access on a private host gets null from resolveAccess, so PRIVATE is
            // returned.
            return resolved != null ? resolved : baseLevel;
        }
    }

    private boolean matchesPrivateHost(Uri uri, String host) {
        for (String privateHost : privateHosts) {
            // Matches the exact host or any subdomain: with private host example.com,
            // a.example.com passes via the dotted suffix, but badexample.com does not.
            if (uri.getHost().equals(privateHost) || host.endsWith("." + privateHost)) {
                return true;
            }
        }
        return false;
    }

    public final synchronized AccessLevel resolvePrivate(String url, BridgeRequest request)
        throws JsPlugin.PluginException {
        return resolveAccess(url, request, true);
    }

    public final synchronized AccessLevel resolvePublic(String url, BridgeRequest request) {
        return resolveAccess(url, request, false);
    }

    public final AccessLevel resolveAccess(String url, BridgeRequest request, boolean privateAccess) {
        // Public access, or no plugin, yields null, leaving resolve with its base level; the
        // plugin's refusal (PluginException) goes up to the caller.
        if (privateAccess && plugin != null) {
            return plugin.checkAccess(url, privateHosts);
        }
        return null;
    }
}
