/*
 * A mutable global flag that stays false until some caller sets disabled.
 */
package com.common.router.nav

/** Whether pages show the news feed. */
object NewsConfig {
    @JvmField
    var disabled: Boolean = false

    @JvmStatic
    fun isDisabled(): Boolean = disabled
}
