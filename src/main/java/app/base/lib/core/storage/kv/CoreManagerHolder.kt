/*
 * JvmOverloads lets Java pass only key and value; intValue reads "12" as 12 and any non-integer
 * text as 0.
 */
package app.base.lib.core.storage.kv

/** One stored key-value entry, as KvLite wrote it; the times are 0 for an entry never written. */
class CoreManagerHolder @JvmOverloads constructor(
    val key: String,
    val value: String,
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L,
) {
    val intValue: Int
        get() = value.toIntOrNull() ?: 0
}
