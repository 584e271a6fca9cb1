package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

/** The app's helper that cancels the job of a coroutine context (kotlinx.coroutines' CoroutineContext.cancel). */
object l {
    fun b(context: CoroutineContext, cause: CancellationException?) {
        context.cancel(cause)
    }
}
