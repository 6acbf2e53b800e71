package com.hfandroidhy.jctctsspeed.jj;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter finds its route tables by scanning dex files, which a JVM host has none of: the start adds the
 * groups that arouter-compiler generated for this module ("app") through ARouter's public addRouteGroup.
 */
final class Routes {
    static final String ROOT = "com.alibaba.android.arouter.routes.ARouter$$Root$$app";

    private Routes() {}

    static void register(ARouter router) {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        try {
            ((IRouteRoot) Class.forName(ROOT).getDeclaredConstructor().newInstance()).loadInto(groups);
            for (Class<? extends IRouteGroup> group : groups.values()) {
                router.addRouteGroup(group.getDeclaredConstructor().newInstance());
            }
        } catch (ClassNotFoundException e) {
            // no page with a route in the build
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route table", e);
        }
    }
}
