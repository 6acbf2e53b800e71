/*
 * Plain data for popup scenes: PopupScene carries its texts plus a mutable style and priority that
 * start at 0. TaskData groups a scene's steps, and TaskItem pairs a step's text with a suspend
 * action that returns whether it succeeded.
 */
package app.popup.data

/** What a popup scene shows: its type, style, priority and texts. */
class PopupScene(
    val type: Int,
    private val name: String,
    private val title: String,
    private val description: String,
    private val readyText: String,
    private val readyDesc: String,
    private val finishText: String,
    private val actionText: String,
    private val tips: String,
) {
    var style: Int = 0
    var priority: Int = 0

    fun name() = name
    fun title() = title
    fun description() = description
    fun readyText() = readyText
    fun readyDesc() = readyDesc
    fun finishText() = finishText
    fun actionText() = actionText
    fun tips() = tips
}

/** The steps a popup scene runs, with its texts. */
class TaskData(val description: String, val title: String, private val actions: List<TaskItem>) {
    fun tasks(): List<TaskItem> = actions
}

/** One step of a scene: its text, its work, and its state (1 waiting, 2 running, 3 done). */
class TaskItem(val info: String, private val action: suspend () -> Boolean) {
    @Volatile
    var state: Int = 1
        /**
         * Only setState changes it from outside; volatile lets the page read a state that another
         * thread set.
         */
        private set

    fun setState(value: Int) {
        state = value
    }

    /**
     * Returns the action without running it; the caller must invoke it from a coroutine.
     */
    fun action(): suspend () -> Boolean = action
}
