package garteto.task

/** Work that can be stopped before it is done. */
interface CancellableTask {
    fun cancel()
}
