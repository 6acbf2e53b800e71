/*
 * Persists one long under the key app:new:user in MMKV's default store. A single lazily built
 * shared instance is handed out through lazyInstance or the companion's getInstance.
 */
package app.stats.event;

import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewUserStore {
    public final MMKV store;

    public NewUserStore() {
        // MMKV must be initialized before this runs, because defaultMMKV requires it.
        this.store = MMKV.defaultMMKV();
    }

    public static final Lazy<NewUserStore> getLazyInstance() {
        return lazyInstance;
    }

    public final void setNewUser(long newUser) {
        this.store.encode("app:new:user", newUser);
    }

    public final long getNewUser() {
        // Returns 0 when the key has never been written.
        return this.store.decodeLong("app:new:user", 0L);
    }

    public static final class NewUserStoreCompanion {
        public NewUserStoreCompanion() {
        }

        public NewUserStoreCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final NewUserStore getInstance() {
            return NewUserStore.getLazyInstance().getValue();
        }
    }

    public static final NewUserStoreCompanion companion =
            new NewUserStoreCompanion(null);
    /**
     * Kotlin's lazy defaults to synchronized mode, so the initializer runs at most once, even
     * across threads.
     */
    public static final Lazy<NewUserStore> lazyInstance =
            LazyKt.lazy(NewUserStoreInitializer.instance);
}
