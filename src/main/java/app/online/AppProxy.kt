/*
 * Gives the time of the app's first call, kept in KvLite: the first call stores the current time
 * in milliseconds, and later calls read that time back.
 */
package app.online

import app.base.lib.core.storage.kv.KvLite
import io.reactivex.rxjava3.core.Single

/** Facts about this install of the app. */
object AppProxy {
    private const val BOOT_TIME_KEY = "app:bootTime"

    /** When the app first asked, recorded on that first call. */
    fun getBootTime(): Single<Long> = KvLite.async.getLong(BOOT_TIME_KEY, 0L).flatMap { stored ->
        if (stored > 0) {
            Single.just(stored)
        } else {
            val now = System.currentTimeMillis()
            // toSingleDefault emits now once the write completes.
            KvLite.async.putLong(BOOT_TIME_KEY, now).toSingleDefault(now)
        }
    }
}
