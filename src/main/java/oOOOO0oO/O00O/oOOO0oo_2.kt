package oOOOO0oO.O00O

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts a coroutine in the scope on the given context. */
object oOOO0oo_2 {
    @JvmStatic
    fun oOOOoo00(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, block = block)
}
