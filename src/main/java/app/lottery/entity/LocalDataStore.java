/*
 * Singleton that reads and writes Timestamp entities as JSON in KvLite's async store. loadAsync
 * fetches the stored string for a key and maps it through LocalDataLoader. saveEntity refreshes an
 * expired timestamp, serializes the entity with the app's shared Gson and puts the JSON under the
 * key. LocalDataLoader borrows the logger and Gson from this class.
 */
package app.lottery.entity;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import app.base.AppContextHolder;
import app.base.log.AppLogger;
import app.base.lib.core.storage.kv.CoreManagerHolder;
import app.base.lib.core.storage.kv.KvLite;
import app.lottery.core.data.util.ExpireChecker;

import kotlin.jvm.internal.Intrinsics;

import oOOo0OOo.O00O.O00O.oooo0.o0000Ooo;

public final class LocalDataStore {
    public static final LocalDataStore INSTANCE = new LocalDataStore();

    public final AppLogger.VLogger getLogger() {
        // A scoped logger is fetched on each call instead of being kept in a field.
        AppLogger.VLogger logger = AppLogger.tag("LocalDataFactory");
        Intrinsics.checkNotNullExpressionValue(logger, "VLog.scoped(\"LocalDataFactory\")");
        return logger;
    }

    public final Gson getGson() {
        return AppContextHolder.INSTANCE.getGson();
    }

    public final <T extends Timestamp> o0000Ooo<T> loadAsync(String key, Type type) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(type, "type");
        // The loader returns null for absent, empty or unparseable entries, and that null is what
        // mapNotNull receives.
        o0000Ooo itemMap = KvLite.Companion.getAsync().getKv(key).mapNotNull(new LocalDataLoader<>(key, type));
        Intrinsics.checkNotNullExpressionValue(itemMap, "KvLite.async.getKv(key)\n…     zClass\n            }");
        return itemMap;
    }

    public final o0000Ooo<CoreManagerHolder> saveEntity(String key, Object any) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A value that is not a Timestamp, null included, is not written: the method returns null
        // instead of an async result, so callers must check for it.
        if (any instanceof Timestamp) {
            // An expired timestamp is replaced with the current time before serializing, so the
            // saved JSON carries the refreshed value.
            if (ExpireChecker.INSTANCE.isExpired(((Timestamp) any).getTimestamp())) {
                getLogger().info("initialize " + any.getClass().getSimpleName() + " data");
                getLogger().info("timestamp: " + ((Timestamp) any).getTimestamp() + " > curtimestamp: " + System.currentTimeMillis() + "  ");
                ((Timestamp) any).updateTimestamp();
            }
            String json = getGson().toJson(any);
            KvLite.Async kvLiteAsync = KvLite.Companion.getAsync();
            Intrinsics.checkNotNullExpressionValue(json, "json");
            return kvLiteAsync.put(key, json);
        }
        return null;
    }
}
