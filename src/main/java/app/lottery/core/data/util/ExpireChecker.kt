/*
 * Both days are read in the device's default time zone.
 */
package app.lottery.core.data.util

import java.util.Calendar

/** Daily data expires when its timestamp is missing or falls on another calendar day than today. */
object ExpireChecker {
    fun isExpired(timestamp: Long?): Boolean {
        if (timestamp == null) return true
        val then = Calendar.getInstance().apply { timeInMillis = timestamp }
        val now = Calendar.getInstance()
        // The year is compared too, so the same day-of-year in two different years does not match.
        return then.get(Calendar.YEAR) != now.get(Calendar.YEAR) ||
            then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)
    }
}
