/*
 * Members of a Kotlin object. Java callers reach them through PopupStrings.INSTANCE, since none is
 * marked JvmStatic.
 */
package app.strings.decoder

/** Hidden strings: each member returns a fixed key made of its own name; nothing is decoded. */
object PopupStrings {
    fun cooldownLogPrefix() = "cooldownLogPrefix"
    fun triggerLogPrefix() = "triggerLogPrefix"
    fun triggerResultLogPrefix() = "triggerResultLogPrefix"
}
