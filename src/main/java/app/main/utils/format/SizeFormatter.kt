/*
 * Truncates to whole days and clamps future times to 0: a time 36 hours ago gives 1.
 */
package app.main.utils.format

import java.util.concurrent.TimeUnit

/** Day counts: whole days since a time. */
object SizeFormatter {
    @JvmStatic
    fun countSince(time: Long): Int =
        TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - time).coerceAtLeast(0L).toInt()
}
