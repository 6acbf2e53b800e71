package oOOOO0oO.O00O

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

/** The process-wide coroutine scope. */
object oO0o000O {
    @JvmField
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    val oooO0Oo0: CoroutineScope = GlobalScope
}
