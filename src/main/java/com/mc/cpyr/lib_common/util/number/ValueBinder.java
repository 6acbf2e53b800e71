/*
 * Creates an empty MutableLiveData and hands it to onBind as LiveData, so the caller can observe
 * it first. It then wraps the same object in a ValueSubscription, whose animate fills it. Nothing
 * is emitted before animate runs.
 */
package com.mc.cpyr.lib_common.util.number;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function1;

/** Hands the caller the live amount that a subscription then animates. */
public final class ValueBinder {
    public ValueSubscription bind(LifecycleOwner owner, ValueType type, Function1<LiveData<RedPacketValue>, ?> onBind) {
        MutableLiveData<RedPacketValue> live = new MutableLiveData<>();
        onBind.invoke(live);
        return new ValueSubscription(owner, live);
    }
}
