/*
 * The callable runs on the subscribing thread, as no scheduler is set; a stored 0 counts as unset,
 * so the first call stores the current time and returns it.
 */
package app.base.lib.core.stats

import android.content.Context
import app.base.AppContextHolder
import io.reactivex.rxjava3.core.Single

/** The time the app was first used on this device, kept from the first call on. */
object ActivityCounter {
    @JvmStatic
    fun loadTime(): Single<Long> = Single.fromCallable {
        val prefs = AppContextHolder.context().getSharedPreferences("activity_counter", Context.MODE_PRIVATE)
        prefs.getLong("first_use", 0L).takeIf { it > 0 }
            ?: System.currentTimeMillis().also { prefs.edit().putLong("first_use", it).apply() }
    }
}
