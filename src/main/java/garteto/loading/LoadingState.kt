package garteto.loading

import java.util.concurrent.Future

/** The handle of a task that an image session has scheduled: [cancel] drops it if it has not run yet. */
class LoadingState(private val task: Future<*>) {
    fun cancel() {
        task.cancel(false)
    }
}
