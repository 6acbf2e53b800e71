/*
 * A process-wide NavConfigManager singleton keeps the registered tabs in a list and two per-type
 * integer maps. Every method is synchronized on that one instance, so registration, configuration
 * and reads from different threads never interleave.
 */
package app.tabs.core.bottom.base;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

/** The bottom bar's configuration: the registered tabs and each tab type's node type and theme. */
public final class NavConfig {
    private NavConfig() {}

    public static final class NavConfigManager {
        private static final NavConfigManager INSTANCE = new NavConfigManager();
        private final List<NavTabBase> tabs = new ArrayList<>();
        private final SparseIntArray nodeTypes = new SparseIntArray();
        private final SparseIntArray themes = new SparseIntArray();

        public static NavConfigManager getInstance() {
            return INSTANCE;
        }

        /** Adds a tab; a tab of a type already registered replaces it. */
        public synchronized void register(NavTabBase tab) {
            // A linear scan by type, so a replacement keeps the old tab's position. Registering
            // types 1 and 2, then another 1, leaves [new 1, 2].
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).getType() == tab.getType()) {
                    tabs.set(i, tab);
                    return;
                }
            }
            tabs.add(tab);
        }

        /** The registered tabs whose isVisible() holds, in registration order. */
        public synchronized List<NavTabBase> getVisibleTabs() {
            // Builds a new list on each call, so callers can change it without touching the
            // registry, and each tab's visibility is checked again every time.
            List<NavTabBase> visible = new ArrayList<>();
            for (NavTabBase tab : tabs) {
                if (tab.isVisible()) {
                    visible.add(tab);
                }
            }
            return visible;
        }

        /** Sets the configured node type and theme of a tab type (0 when not configured). */
        public synchronized void configure(int type, int nodeType, int theme) {
            // A later configure for the same type overwrites both values.
            nodeTypes.put(type, nodeType);
            themes.put(type, theme);
        }

        public synchronized int getNodeType(int type) {
            // SparseIntArray.get returns 0 for a type that was never configured, as does
            // getThemeForType.
            return nodeTypes.get(type);
        }

        public synchronized int getThemeForType(int type) {
            return themes.get(type);
        }
    }
}
