/*
 * One shared holder of the scan state. Writers such as JunkManager call setScanState, and readers
 * observe the LiveData from getScanStateData. The value starts as AdSdk(0, 0L): idle, with no
 * junk.
 */
package app.feature.autoscan.manager.core

import androidx.lifecycle.LiveData
import app.feature.autoscan.model.AdSdk
import oo0ooo00.o00O0Ooo.o0O0oo0

/** Holds the scan state that the cleanup home screen shows; it starts idle. */
class CoreManagerHolder private constructor() {
    private val scanState = o0O0oo0<AdSdk>().apply { value = AdSdk(0, 0L) }

    fun getScanStateData(): LiveData<AdSdk> = scanState

    fun setScanState(state: AdSdk) = scanState.setOrPost(state)

    companion object {
        private val instance = CoreManagerHolder()

        @JvmStatic
        fun getInstance(): CoreManagerHolder = instance
    }
}
