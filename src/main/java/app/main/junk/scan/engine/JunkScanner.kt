/*
 * Walks the cache roots first, where every plain file is TYPE_CACHE, then the data roots, where
 * typeOf decides the type. All of this runs on the IO dispatcher. Each match goes into found and
 * is passed straight to onJunk, so callers can show progress before scan returns. stop sets a
 * volatile flag that is checked for every file. One shared instance serves all callers, so two
 * scans must not run at once.
 */
package app.main.junk.scan.engine

import android.content.Context
import app.base.AppContextHolder
import app.main.junk.entity.JunkEntity
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Scans the app's storage for junk: every file in the cache folders; temporary files, journals
 * left without their database, empty files and empty folders; and installer packages. The type
 * mask picks the junk types (JunkEntity.TYPE_*); each junk entity found is handed on at once.
 */
class JunkScanner private constructor() {
    @Volatile
    private var stopped = false
    private val found = CopyOnWriteArrayList<JunkEntity>()

    /** Scans for the types in the mask; returns the number of junk entities found. */
    suspend fun scan(typeMask: Int, onJunk: Consumer<JunkEntity>): Any? = withContext(Dispatchers.IO) {
        // Resets the flag so a stop left over from an earlier scan does not end this one; a stop
        // issued before this line is lost.
        stopped = false
        found.clear()
        val context = AppContextHolder.context()
        for (root in cacheRoots(context)) {
            walk(root, true, typeMask) { found.add(it); onJunk.accept(it) }
        }
        for (root in dataRoots(context)) {
            walk(root, false, typeMask) { found.add(it); onJunk.accept(it) }
        }
        found.size
    }

    /** Ends a running scan; what was found so far stays found. */
    fun stop() {
        stopped = true
    }

    /** The junk of the last scan. */
    fun lastResult(): List<JunkEntity> = ArrayList(found)

    fun clearCache() {
        found.clear()
    }

    companion object {
        private val instance = JunkScanner()

        @JvmStatic
        fun getInstance(): JunkScanner = instance

        fun cacheRoots(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

        /**
         * The parent of getDatabasePath is the databases folder. listOfNotNull drops external
         * folders that return null, and distinct drops any root listed twice.
         */
        fun dataRoots(context: Context): List<File> =
            listOfNotNull(context.filesDir, context.getExternalFilesDir(null), context.getDatabasePath("x").parentFile)
                .distinct()

        /** The junk type of a file outside the cache folders, or 0 when it is no junk. */
        fun typeOf(file: File): Int {
            val name = file.name.lowercase()
            return when {
                // A folder counts as TYPE_TEMP when it is empty, and also when list returns null.
                file.isDirectory -> if (file.list().isNullOrEmpty()) JunkEntity.TYPE_TEMP else 0
                name.endsWith(".apk") -> JunkEntity.TYPE_INSTALLER
                name.endsWith(".tmp") || name.endsWith(".temp") -> JunkEntity.TYPE_TEMP
                // A journal is junk only when its database beside it is missing: app.db-journal
                // counts while app.db is absent.
                name.endsWith("-journal") && !File(file.parentFile, file.name.removeSuffix("-journal")).exists() ->
                    JunkEntity.TYPE_TEMP
                // This check comes last, so an empty .apk is TYPE_INSTALLER, not TYPE_TEMP.
                file.length() == 0L -> JunkEntity.TYPE_TEMP
                else -> 0
            }
        }
    }

    private fun walk(dir: File, cache: Boolean, typeMask: Int, onJunk: (JunkEntity) -> Unit) {
        val children = dir.listFiles() ?: return
        for (file in children) {
            if (stopped) return
            // Non-empty folders are walked into and never reported themselves; only empty folders
            // reach the type check.
            if (file.isDirectory && !file.list().isNullOrEmpty()) {
                walk(file, cache, typeMask, onJunk)
                continue
            }
            // lock files are held by running components (e.g. WorkManager's database): never junk
            if (file.name.endsWith(".lck")) continue
            // Inside the cache roots a plain file is TYPE_CACHE whatever its name; empty folders
            // there still go to typeOf.
            val type = if (cache && file.isFile) JunkEntity.TYPE_CACHE else typeOf(file)
            // Example with mask 5: a TYPE_TEMP file passes because 4 and 5 is 4, while an
            // installer fails because 64 and 5 is 0.
            if (type != 0 && type and typeMask != 0) {
                onJunk(JunkEntity(type, file))
            }
        }
    }
}
