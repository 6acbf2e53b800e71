// Stand-in: the TT ad SDK's entry. init keeps the application and the config; until then every load fails.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static volatile TTAdConfig config;
    private static volatile Context appContext;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        config = adConfig;
    }

    /**
     * Here success only means init got a non-empty app id; the SDK does real setup first.
     */
    public static boolean isInitSuccess() {
        return config != null && config.getAppId() != null && !config.getAppId().isEmpty();
    }

    public static TTAdConfig getConfig() {
        return config;
    }

    /** Forgets the start, as after a new process. */
    public static void reset() {
        config = null;
        appContext = null;
    }

    static Context appContext() {
        return appContext;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
