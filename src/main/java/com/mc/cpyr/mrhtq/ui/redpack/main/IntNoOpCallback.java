/*
 * A shared Kotlin one-argument callback that takes a number, discards it and returns Unit;
 * INSTANCE is reused wherever such a result handler is needed.
 */
package com.mc.cpyr.mrhtq.ui.redpack.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntNoOpCallback extends Lambda implements Function1 {
    public static final IntNoOpCallback INSTANCE = new IntNoOpCallback();

    public IntNoOpCallback() {
        super(1);
    }

    // The dialog result is ignored.
    public final void accept(int value) {
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        // The cast means a non-numeric argument throws ClassCastException.
        accept(((Number) value).intValue());
        return Unit.INSTANCE;
    }
}
