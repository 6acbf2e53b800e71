/*
 * Parses the JSON text read for one key into a Timestamp-based entity through the shared Gson,
 * resets its timestamp to the current time when ExpireChecker reports it expired, and logs each
 * outcome through LocalDataStore's logger. A null or empty input, or an exception thrown while
 * parsing, makes it return null.
 */
package app.lottery.entity;

import java.lang.reflect.Type;

import app.lottery.core.data.util.ExpireChecker;
import io.reactivex.rxjava3.functions.Function;


// Turns the JSON stored under a key into its entity, refreshing an expired timestamp
public final class LocalDataLoader<T, R> implements Function<String, T> {
    public final String key;
    /**
     * Gson target type; it must describe a Timestamp subclass, because the parsed result is cast
     * to Timestamp.
     */
    public final Type type;

    public LocalDataLoader(String str, Type type) {
        this.key = str;
        this.type = type;
    }

    @Override
    public final T apply(String str) {
        T t = null;
        try {
            boolean z = true;
            // A null or zero-length string means nothing is stored under the key, so the loader
            // warns and returns null.
            if (str == null || str.length() == 0) {
                z = false;
            }
            if (!z) {
                LocalDataStore.INSTANCE.getLogger().warn("kvLite key = " + this.key + ": Not found in database");
                return null;
            }
            // A JSON null parses to null and leaves t null; an object of a class that is not a
            // Timestamp throws ClassCastException here, which is caught below.
            t = (T) (Timestamp) LocalDataStore.INSTANCE.getGson().fromJson(str, this.type);
            boolean zIsExpired = ExpireChecker.INSTANCE.isExpired(t != null ? Long.valueOf(((Timestamp) t).getTimestamp()) : null);
            if (t != null && zIsExpired) {
                ((Timestamp) t).updateTimestamp();
            }
            LocalDataStore.INSTANCE.getLogger().info("queryDB suc " + (t != null ? t.getClass().getSimpleName() : "LocalDataEntity") + " -> " + (t != null ? Long.valueOf(((Timestamp) t).getTimestamp()) : null));
            LocalDataStore.INSTANCE.getLogger().debug("db -> " + t);
        } catch (Exception e) {
            // Any exception lands here, including one from the expiry check or the logging; t
            // keeps whatever was already assigned, so an entity that parsed can still be returned.
            LocalDataStore.INSTANCE.getLogger().warn("gson fromJson fail -> " + e.getMessage());
        }
        return t;
    }
}
