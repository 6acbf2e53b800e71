/*
 * Passes the given path straight back through the callback, at once, with null turned into the
 * empty string. One shared instance serves every caller.
 */
package com.module.common.ad.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Gives the route a page goes on to; an empty path is no route. */
public final class RouterLoader {
    private static final RouterLoader INSTANCE = new RouterLoader();

    public static RouterLoader getInstance() {
        return INSTANCE;
    }

    public void loadKitRouter(String path, Function1<String, Unit> callback) {
        callback.invoke(path == null ? "" : path);
    }
}
