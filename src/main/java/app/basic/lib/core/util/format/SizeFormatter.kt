/*
 * scale clamps negatives to 0 and divides by 1024 until under 1024 or at TB, e.g. 1536 gives 1.5
 * and unit 1, while 512 stays "512" with "B".
 */
package app.basic.lib.core.util.format

import java.util.Locale

/** A byte count as a number and its unit, e.g. 1536 → "1.5" and "KB". */
object SizeFormatter {
    private val units = arrayOf("B", "KB", "MB", "GB", "TB")

    private fun scale(size: Long): Pair<Double, Int> {
        var value = size.coerceAtLeast(0L).toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return value to unit
    }

    fun formatSize(size: Long): String {
        val (value, unit) = scale(size)
        // Locale.US keeps a dot as decimal separator whatever the device locale.
        return if (unit == 0) value.toLong().toString() else String.format(Locale.US, "%.1f", value)
    }

    fun formatUnit(size: Long): String = units[scale(size).second]
}
