/*
 * A shared one-argument callback that accepts an AdStatus and ignores it, for ad loads that need a
 * listener but no reaction.
 */
package com.mc.cpyr.lib_common.dialog.vest;

import app.ad.common.AdStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyAdStatusListener extends Lambda implements Function1 {

    public static final EmptyAdStatusListener INSTANCE = new EmptyAdStatusListener();

    public EmptyAdStatusListener() {
        super(1);
    }

    public final void onAdStatus(AdStatus adStatus) {
        // 广告状态无需处理
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException for any argument that is not an AdStatus.
        onAdStatus((AdStatus) o);
        return Unit.INSTANCE;
    }
}
