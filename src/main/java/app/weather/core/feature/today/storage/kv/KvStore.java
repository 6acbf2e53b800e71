/*
 * Opens the weather module's MMKV store by its fixed id and writes values into it as Gson JSON;
 * WeatherDb and RewardTimesHolder read the same store.
 */
package app.weather.core.feature.today.storage.kv;

import com.tencent.mmkv.MMKV;

import app.base.AppContextHolder;
import app.common.lib.base.store.result.SaveResult;
import io.reactivex.rxjava3.core.Single;

/** The weather module's key-value store: values are kept as JSON under their key. */
public final class KvStore {
    static final String ID = "weather_kv";

    private KvStore() {
    }

    public static MMKV store() {
        return MMKV.mmkvWithID(ID);
    }

    /** Saves the value when subscribed. */
    public static Single<SaveResult> saveSingle(String key, Object value) {
        // The write happens on each subscription, and the result carries only the key.
        return Single.fromCallable(() -> {
            store().encode(key, AppContextHolder.INSTANCE.getGson().toJson(value));
            return new SaveResult(key);
        });
    }
}
