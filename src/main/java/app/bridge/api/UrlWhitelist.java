/*
 * Whitelist checks on a URL alone or a URL plus action.
 */
package app.bridge.api;

/**
 * URL 白名单接口。
 */
public interface UrlWhitelist {

    boolean matchesUrl(String url);

    boolean matchesUrlAction(String url, String action);
}
