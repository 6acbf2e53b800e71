// Stand-in: the feed SDK's service registry (services by path); none is registered unless a caller does.
package com.feed.sdk.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceRegistry {
    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceRegistry() {
    }

    public static void register(String path, Object service) {
        SERVICES.put(path, service);
    }

    public static Object get(String path) {
        return SERVICES.get(path);
    }
}
