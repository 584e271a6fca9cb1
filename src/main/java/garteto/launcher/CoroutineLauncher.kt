package garteto.launcher

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches a suspending block in a scope, as coroutines' `launch` with its default arguments. */
object CoroutineLauncher {
    /**
     * [defaults] marks the arguments left to their defaults: bit 1 the context (the scope's own), bit 2 the start
     * (at once).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: (Any?, Any?) -> Any?, defaults: Int): Job {
        val coroutineContext = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
        val coroutineStart = if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        return scope.launch(coroutineContext, coroutineStart, block as suspend CoroutineScope.() -> Unit)
    }
}
