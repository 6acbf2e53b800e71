/*
 * Collects junk as a scan reports it and republishes the whole list after every change. Each
 * publish produces both a JunkResult and the shared scan state in CoreManagerHolder. Every publish
 * copies the list and reads state at the moment it runs on the main thread. clean deletes only
 * what it is given and sets the state back to idle once no junk is left.
 */
package app.main.menu.manager

import android.os.Handler
import android.os.Looper
import app.cleaner.engine.entity.IJunkEntity
import app.feature.autoscan.manager.core.CoreManagerHolder
import app.feature.autoscan.model.AdSdk
import app.main.junk.entity.JunkEntity
import java.util.concurrent.CopyOnWriteArrayList
import oo0ooo00.o00O0Ooo.o0O0oo0

/** The junk of the current scan; it publishes the scan state with the size found. */
class JunkManager private constructor() {
    private val junk = CopyOnWriteArrayList<JunkEntity>()
    private val junkResult = o0O0oo0<JunkResult>()
    @Volatile
    private var state = 0
    private val main = Handler(Looper.getMainLooper())

    fun getJunkResult(): o0O0oo0<JunkResult> = junkResult

    /** 1 starts a new scan (the old junk is dropped), 2 ends it. */
    fun setScanState(state: Int) {
        // Only state 1 clears the list; setting 2 keeps the junk collected so far.
        if (state == 1) junk.clear()
        this.state = state
        publish()
    }

    fun addJunk(entity: JunkEntity) {
        junk.add(entity)
        publish()
    }

    /** Deletes the given junk; returns the bytes freed. What is deleted leaves the result. */
    fun clean(list: List<IJunkEntity>): Long {
        var freed = 0L
        for (entity in list) {
            // Only JunkEntity items can be deleted. Other items, and any whose delete fails, add
            // nothing and stay in the result. Example: with sizes 100 and 50 where the second
            // delete fails, clean returns 100.
            if (entity is JunkEntity && entity.delete()) {
                freed += entity.getSize()
                junk.remove(entity)
            }
        }
        // State 0 makes the next published scan state idle.
        if (junk.isEmpty()) state = 0
        publish()
        return freed
    }

    /** Publishes on the main thread, read when it runs, so a late post never brings back an old state. */
    private fun publish() {
        if (Looper.myLooper() == Looper.getMainLooper()) doPublish() else main.post { doPublish() }
    }

    private fun doPublish() {
        // The list is copied, so later adds do not change a result that has already been handed
        // out.
        val result = JunkResult(ArrayList(junk))
        junkResult.setOrPost(result)
        CoreManagerHolder.getInstance().setScanState(AdSdk(state, result.getTotalSize()))
    }

    companion object {
        private val instance = JunkManager()

        @JvmStatic
        fun getInstance(): JunkManager = instance
    }
}

/** The junk found by a scan. */
class JunkResult(private val junkList: List<JunkEntity>) {
    fun getJunkList(): List<JunkEntity>? = junkList
    fun getTotalSize(): Long = junkList.sumOf { it.getSize() }
}
