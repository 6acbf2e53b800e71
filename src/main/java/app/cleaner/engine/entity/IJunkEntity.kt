/*
 * Contract of one scanned junk item: a type code and a size in bytes.
 */
package app.cleaner.engine.entity

/** One piece of junk found by a scan: its junk type and its size in bytes. */
interface IJunkEntity {
    fun getType(): Int
    fun getSize(): Long
}
