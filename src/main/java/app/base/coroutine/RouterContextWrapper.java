/*
 * Context wrapper that delegates to its base context and also exposes the ARouter singleton,
 * fetched once at construction, through getRouter.
 */
package app.base.coroutine;

import android.content.Context;
import android.content.ContextWrapper;

import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.internal.Intrinsics;

public final class RouterContextWrapper extends ContextWrapper {
    public final ARouter router;

    public RouterContextWrapper(Context base) {
        super(base);
        Intrinsics.checkNotNullParameter(base, "base");
        ARouter instance = ARouter.getInstance();
        // This fails fast if ARouter.getInstance returns null, so the router field is never null
        // afterwards.
        Intrinsics.checkNotNullExpressionValue(instance, "ARouter.getInstance()");
        this.router = instance;
    }

    public final ARouter getRouter() {
        return this.router;
    }
}
