/*
 * On an error report, launches a coroutine that gives back one consumed display. It decrements
 * Config's daily count and, when Config.key is set, that group's stored count. When a positive
 * period is set in prefs, it moves the previous display time back a full period; the early return
 * at the time check skips only this step.
 */
package app.ul.dispatch

import app.data.AppDatabase
import app.lock.env.LogHub
import app.ul.api.ErrorHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.rx3.await

class UlResultCb(val session: Any) : ErrorHandler {

    private val config by lazy { Config() }
    private val prefs by lazy { Prefs() }

    override fun onError() {
        GlobalScope.launch {
            // Only positive counts are decremented, so 3 becomes 2 and 0 stays 0.
            config.getDailyShowCount().takeIf { it > 0 }?.let { count ->
                val restored = count - 1
                config.setDisplayCount(restored)

                LogHub.logger().log("sense error. so back a consumed-count once. ($restored [$session])")
            }

            config.key.takeUnless { it.isNullOrEmpty() }?.also { group ->
                val groupShowCount = try {
                    // A failed read counts as 0, which skips the group decrement.
                    AppDatabase.instance().getGroupShowCount(group, 0).await()
                } catch (e: Exception) {
                    0
                }
                if (groupShowCount > 0) {
                    AppDatabase.instance().setGroupShowCount(group, groupShowCount - 1)
                }
            }

            val previousDisplayTime = config.getPreviousDisplayTime()

            // keyName is read as seconds, so "60" gives 60000 ms; non-numeric or zero skips the
            // rewind.
            prefs.keyName.toLongOrNull()?.let {
                it * 1000L
            }.let { it ?: 0L }.takeIf { it > 0 && previousDisplayTime > 0 }?.also { periodMillis ->
                val diff = System.currentTimeMillis() - previousDisplayTime
                // When more than one period separates now and the last display, nothing is
                // rewound.
                if (abs(diff) > periodMillis) return@launch

                // Move the last display time back so the interval counts as already elapsed
                config.setPreviousDisplayTime(max(previousDisplayTime - periodMillis - 1000, 0L))
            }
        }
    }
}
