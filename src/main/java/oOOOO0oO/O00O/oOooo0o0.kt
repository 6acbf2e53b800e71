package oOOOO0oO.O00O

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatchers for background work: oooo0 for blocking I/O, O00O for computation. */
object oOooo0o0 {
    @JvmStatic
    fun oooo0(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun O00O(): CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    fun oO0OOooO(): CoroutineDispatcher = Dispatchers.Main
}
