package com.hfandroidhy.jctctsspeed.jj;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter finds its route tables by scanning dex files, which a JVM host has none of: the start adds the
 * groups that arouter-compiler generates for the pages in the build, by their generated names.
 */
final class Routes {
    static final String[] GROUPS = {};

    private Routes() {}

    static void register(ARouter router) {
        for (String group : GROUPS) {
            try {
                Class<?> cls = Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group);
                router.addRouteGroup((IRouteGroup) cls.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("route group " + group, e);
            }
        }
    }
}
