/*
 * Reads JSON records from KvStore's store and turns them into typed objects with the app's shared
 * Gson. The method chosen sets the target class and the key picks the record. Nothing is read
 * until the returned Single is subscribed.
 */
package app.weather.core.feature.today.storage;

import app.base.AppContextHolder;
import app.weather.core.feature.today.data.RedPacketData;
import app.weather.core.feature.today.data.TodayMoneyTaskList;
import app.weather.core.feature.today.storage.kv.KvStore;
import io.reactivex.rxjava3.core.Single;

/** Reads what KvStore saved; a key never saved fails with NullPointerException. */
public final class WeatherDb {
    public Single<RedPacketData> getRedPack(String key) {
        return read(key, RedPacketData.class);
    }

    public Single<TodayMoneyTaskList> get(String key) {
        return read(key, TodayMoneyTaskList.class);
    }

    private static <T> Single<T> read(String key, Class<T> type) {
        return Single.fromCallable(() -> {
            String json = KvStore.store().decodeString(key, null);
            return json == null ? null : AppContextHolder.INSTANCE.getGson().fromJson(json, type);
        });
    }
}
