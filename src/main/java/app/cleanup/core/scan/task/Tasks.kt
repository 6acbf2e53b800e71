/*
 * Cleanup steps. Each walks part of the app's storage and passes matching files to
 * CleanupConfig.add, which may delete them at once. Data folders are searched for installers,
 * empty entries and non-empty temp files. The database folder is searched for journals without a
 * database, and cache folders yield every file.
 */
package app.cleanup.core.scan.task

import app.cleanup.core.model.CleanupConfig
import app.main.junk.entity.JunkEntity
import app.main.junk.scan.engine.JunkScanner
import java.io.File

/** A step of the background cleanup. */
abstract class CleanupTask {
    abstract fun run(config: CleanupConfig)

    /**
     * Bottom-up order visits a folder's children before the folder, and the root itself is left
     * out. A null root yields nothing.
     */
    protected fun files(root: File?): Sequence<File> = root?.walkBottomUp()?.filter { it != root } ?: emptySequence()
}

/** Installer packages and empty files or folders in the app's data folders. */
class FileScanTask : CleanupTask() {
    override fun run(config: CleanupConfig) {
        for (root in JunkScanner.dataRoots(config.context)) {
            files(root).forEach { file ->
                val name = file.name.lowercase()
                // The walk is lazy and add may delete right away, so with auto clean on, a folder
                // whose files were removed earlier in this walk is then found empty too. A null
                // listing also counts as empty.
                val empty = if (file.isDirectory) file.list().isNullOrEmpty() else file.length() == 0L
                // .apk takes precedence over emptiness. Empty entries named -journal are left to
                // DbScanTask.
                if (name.endsWith(".apk")) config.add(JunkEntity(JunkEntity.TYPE_INSTALLER, file))
                else if (empty && !name.endsWith("-journal")) config.add(JunkEntity(JunkEntity.TYPE_TEMP, file))
            }
        }
    }
}

/** Database journals left without their database. */
class DbScanTask : CleanupTask() {
    override fun run(config: CleanupConfig) {
        // getDatabasePath of any name lies inside the database folder, so its parent is that
        // folder.
        config.context.getDatabasePath("x").parentFile?.listFiles()?.forEach { file ->
            if (file.name.endsWith("-journal") && !File(file.parentFile, file.name.removeSuffix("-journal")).exists()) {
                config.add(JunkEntity(JunkEntity.TYPE_TEMP, file))
            }
        }
    }
}

/** The files in the cache folders. */
class CacheScanTask : CleanupTask() {
    override fun run(config: CleanupConfig) {
        for (root in JunkScanner.cacheRoots(config.context)) {
            files(root).filter { it.isFile }.forEach { config.add(JunkEntity(JunkEntity.TYPE_CACHE, it)) }
        }
    }
}

/** Temporary files in the app's data folders. */
class TempFileTask : CleanupTask() {
    override fun run(config: CleanupConfig) {
        for (root in JunkScanner.dataRoots(config.context)) {
            // Zero-length temp files are skipped here, because FileScanTask already reports empty
            // files.
            files(root).filter { it.isFile && (it.name.endsWith(".tmp") || it.name.endsWith(".temp")) && it.length() > 0 }
                .forEach { config.add(JunkEntity(JunkEntity.TYPE_TEMP, it)) }
        }
    }
}
