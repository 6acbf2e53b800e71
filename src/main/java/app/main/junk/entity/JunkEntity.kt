/*
 * A scanned junk item whose size is fixed when it is constructed. getSize, and JunkManager's
 * totals built from it, keep the size found at scan time even after the file changes or is
 * deleted.
 */
package app.main.junk.entity

import app.cleaner.engine.entity.IJunkEntity
import java.io.File

/** A junk file or empty folder found by the scanner; its size is taken when it is found. */
class JunkEntity(private val type: Int, val file: File, private val size: Long = file.length()) : IJunkEntity {
    override fun getType(): Int = type
    override fun getSize(): Long = size

    /** Deletes the file (or the empty folder); true when it is gone. */
    fun delete(): Boolean = !file.exists() || file.delete()

    override fun toString() = "JunkEntity(type=$type, file=$file, size=$size)"

    /**
     * The types are distinct bits, so JunkScanner can combine them in a mask: TYPE_CACHE with
     * TYPE_INSTALLER gives 65.
     */
    companion object {
        /** Files in the cache folders. */
        const val TYPE_CACHE = 1
        /** Temporary files, left-over journals, empty files and empty folders. */
        const val TYPE_TEMP = 4
        /** Installer packages (.apk). */
        const val TYPE_INSTALLER = 64
    }
}
