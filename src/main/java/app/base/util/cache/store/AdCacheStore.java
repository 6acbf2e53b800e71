package app.base.util.cache.store;

import app.common.lib.core.ChannelConfig;

/** Caches what the ad SDK reports at init: the install channel, which the app's channel rules read. */
public class AdCacheStore {
    private static final AdCacheStore INSTANCE = new AdCacheStore();

    public static AdCacheStore getInstance() {
        return INSTANCE;
    }

    public void setChannel(String channel) {
        ChannelConfig.INSTANCE.channel = channel == null ? "" : channel;
    }
}
