/*
 * Every entity reported during a run is kept in found. When autoClean is on, each one is deleted
 * immediately and its size added to freed.
 */
package app.cleanup.core.model

import android.content.Context
import app.autoclean.AutoCleanManager
import app.base.AppContextHolder
import app.main.junk.entity.JunkEntity

/** One background cleanup run: the app's storage, whether to delete (auto clean), and the junk found. */
class CleanupConfig(
    val context: Context = AppContextHolder.context(),
    val autoClean: Boolean = AutoCleanManager.isEnabled(),
) {
    val found = mutableListOf<JunkEntity>()
    var freed = 0L

    fun add(entity: JunkEntity) {
        found.add(entity)
        // The size counts only when delete() reports success, so freed can be less than the total
        // of found.
        if (autoClean && entity.delete()) freed += entity.getSize()
    }
}
