/*
 * Pairs a priority with the lambda that shows the guide.
 */
package app.core.guide.task

/** A guide waiting for its turn: higher [priority] first; [show] tells whether it showed. */
class GuideTask(val priority: Int, private val show: () -> Boolean) {
    fun run(): Boolean = show()
}
