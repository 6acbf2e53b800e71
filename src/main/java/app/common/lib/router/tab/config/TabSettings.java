/*
 * Static registry of the enabled content tabs in a concurrent map; putTab writes it and getTab
 * reads it from any thread.
 */
package app.common.lib.router.tab.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The content tabs that the remote config enables, by tab id ("3" video, "4" news), with their config. */
public final class TabSettings {
    private static final Map<String, String> TABS = new ConcurrentHashMap<>();

    private TabSettings() {}

    /** Enables the tab with its config; a null config disables it. */
    public static void putTab(String id, String config) {
        // The map takes no null values, so a null config has to remove the tab instead; a null id
        // throws either way.
        if (config == null) {
            TABS.remove(id);
        } else {
            TABS.put(id, config);
        }
    }

    /** The tab's config, or null when the tab is not enabled. */
    public static String getTab(String id) {
        return TABS.get(id);
    }
}
