/*
 * One shared LiveData holds the content's load state. Pages report LOADING, LOADED or ERROR,
 * reset() puts it back to IDLE, and observers read it through state().
 */
package com.app.lock.screen.main.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

enum class LoadState { IDLE, LOADING, LOADED, ERROR }

/** The load state of the lock screen's content, reported by its pages (on the main thread). */
object ContentLoadMonitor {
    private val state = MutableLiveData(LoadState.IDLE)

    fun reset() {
        state.value = LoadState.IDLE
    }

    fun report(loadState: LoadState) {
        state.value = loadState
    }

    fun state(): LiveData<LoadState> = state
}
