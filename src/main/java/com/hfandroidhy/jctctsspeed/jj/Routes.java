/*
 * Fills ARouter's route tables by hand at start. Both generated root classes load their group
 * classes into one map, each group is instantiated and passed to addRouteGroup, and then
 * _ARouter's private afterInit runs again by reflection.
 */
package com.hfandroidhy.jctctsspeed.jj;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * ARouter finds its route tables by scanning dex files, which a JVM host has none of: the start adds the
 * groups that arouter-compiler generated for this module ("app") through ARouter's public addRouteGroup.
 */
final class Routes {
    static final String ROOT = "com.alibaba.android.arouter.routes.ARouter$$Root$$app";
    /** ARouter's own services (the interceptor service that each navigation goes through). */
    static final String API_ROOT = "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi";

    private Routes() {}

    static void register(ARouter router) {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // Any missing class, whether a root, a group or _ARouter, ends registration at that point
        // without an error, and the groups added before it stay.
        try {
            ((IRouteRoot) Class.forName(API_ROOT).getDeclaredConstructor().newInstance()).loadInto(groups);
            ((IRouteRoot) Class.forName(ROOT).getDeclaredConstructor().newInstance()).loadInto(groups);
            for (Class<? extends IRouteGroup> group : groups.values()) {
                router.addRouteGroup(group.getDeclaredConstructor().newInstance());
            }
            // ARouter's init looked for its interceptor service before its own group was added: look again
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ClassNotFoundException e) {
            // no page with a route in the build
        } catch (ReflectiveOperationException e) {
            // Every other reflective failure stops the start with this exception.
            // ClassNotFoundException is itself a ReflectiveOperationException, so it has to be
            // caught first.
            throw new IllegalStateException("route table", e);
        }
    }
}
