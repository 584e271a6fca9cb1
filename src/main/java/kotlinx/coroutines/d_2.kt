package kotlinx.coroutines

import garteto.coroutines.CoroutineContinuation
import kotlin.coroutines.Continuation

/** The app's suspended coroutine that a task resumes: at once on the dispatcher's thread, with value (D). */
interface d_2<T> : Continuation<T> {
    fun D(dispatcher: CoroutineContinuation, value: T)
}
