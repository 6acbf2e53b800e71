/*
 * The scope is never cancelled, so launched blocks outlive any screen unless the caller cancels
 * the returned Job; each starts on the main dispatcher.
 */
package app.base.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Runs blocks later on the main thread, each in its own job; one failing block does not stop the others. */
object AsyncRunner {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
