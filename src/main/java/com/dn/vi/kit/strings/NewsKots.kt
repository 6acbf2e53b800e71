/*
 * Gathers ten log and event key literals on one singleton with no state, so every call returns an
 * equal string and can be made from any thread.
 */
package com.dn.vi.kit.strings

/** Hidden strings: each member returns a fixed key made of its own name; nothing is decoded. */
object NewsKots {
    fun finishLog() = "finishLog"
    fun contentShowEvent() = "contentShowEvent"
    fun backPressLog() = "backPressLog"
    fun errorEvent() = "errorEvent"
    fun createLog() = "createLog"
    fun activeLog() = "activeLog"
    fun createEvent() = "createEvent"
    fun shownLog() = "shownLog"
    fun checkErrorLog() = "checkErrorLog"
    fun closeLog() = "closeLog"
}
