/*
 * Static registry of modules by key. Registering a key again replaces its module, get returns null
 * for a key never registered, and the caller does the cast.
 */
package app.common.lib.service.module;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The app's optional modules, registered by key. */
public final class ModuleLookup {
    private static final Map<String, Object> MODULES = new ConcurrentHashMap<>();

    private ModuleLookup() {}

    public static void register(String key, Object module) {
        MODULES.put(key, module);
    }

    public static Object get(String key) {
        return MODULES.get(key);
    }
}
