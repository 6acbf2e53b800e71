/*
 * Keeps at most one loaded AdModel per position key, in a concurrent map reached through a single
 * shared Companion instance. Putting a second ad under a key replaces the first. Reading through
 * getCachedAd removes the entry, so each cached ad is handed out at most once.
 */
package app.ad.feature.impl.core.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ad.base.common.model.entity.ad.AdData;
import app.ad.feature.impl.model.AdModel;

/** The loaded ads waiting to be shown, one a position; taking one out leaves the position empty. */
public final class AdCacheHolder {
    public static final Companion INSTANCE = new Companion();

    public static final class Companion {
        /**
         * The only AdCacheHolder that Companion exposes. Every caller going through INSTANCE
         * shares this cache.
         */
        private final AdCacheHolder manager = new AdCacheHolder();

        public AdCacheHolder getManager() {
            return manager;
        }
    }

    private final Map<String, AdModel> cache = new ConcurrentHashMap<>();

    public boolean containsAd(AdData data) {
        return contains(data.getKey());
    }

    public boolean contains(String key) {
        return cache.containsKey(key);
    }

    public void putAd(String key, AdModel model) {
        cache.put(key, model);
    }

    /** Takes the position's ad out of the cache; null when none is there. */
    public AdModel getCachedAd(String key) {
        // remove rather than get, so two shows of one position can never both receive the same ad.
        return cache.remove(key);
    }

    public void clear() {
        cache.clear();
    }
}
