/*
 * One instance, from getInstance, holds debugMode; volatile makes the console's switch visible to
 * other threads. setChannel never hands ChannelConfig a null, turning it into an empty string.
 */
package app.base.util.cache.store;

import app.common.lib.core.ChannelConfig;

/**
 * Caches what the ad SDK reports at init: the install channel, which the app's channel rules read; and the
 * cache's debug mode, which the console switches.
 */
public class AdCacheStore {
    private static final AdCacheStore INSTANCE = new AdCacheStore();

    public static AdCacheStore getInstance() {
        return INSTANCE;
    }

    private volatile boolean debugMode;

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setChannel(String channel) {
        ChannelConfig.INSTANCE.channel = channel == null ? "" : channel;
    }
}
