/*
 * An immutable pair of a scan state code and a junk byte total, compared by value.
 */
package app.feature.autoscan.model

/** The scan state: 0 idle, 1 scanning, 2 done; with the size of the junk found so far. */
data class AdSdk(private val state: Int, private val junkSize: Long) {
    fun getState(): Int = state
    fun getJunkSize(): Long = junkSize
}
