package app.base.coroutine;

import app.base.coroutine.Store;

import kotlin.jvm.internal.Intrinsics;

public final class StoreKt {
    // Reads the value from the shared store and stores it again when present.
    public static final <T> T peek(Store store, Object key) {
        Intrinsics.checkNotNullParameter(store, "$this$peek");
        Intrinsics.checkNotNullParameter(key, "key");
        Store deprecated = Store.Companion.getInstance();
        T value = (T) deprecated.take(key);
        // The instanceof test fails only for null.
        if (!(value instanceof Object)) {
            value = null;
        }
        // A null result skips the put, so a missing key is never written to the store.
        if (value != null) {
            deprecated.put(key, value);
        }
        return value;
    }
}
