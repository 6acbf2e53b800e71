/*
 * Supplies AwardDialog's lazy initializer: a shared no-argument function whose invoke builds a
 * fresh GuideModel on each call.
 */
package com.mc.cpyr.lib_common.dialog.vest;

import com.mc.cpyr.lib_common.util.GuideModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultAwardModelFactory extends Lambda<GuideModel> implements Function0<GuideModel> {

    public static final DefaultAwardModelFactory INSTANCE = new DefaultAwardModelFactory();

    public DefaultAwardModelFactory() {
        super(0);
    }

    @Override
    public final GuideModel invoke() {
        return new GuideModel();
    }
}
