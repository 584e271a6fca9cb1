package garteto.tasks

/**
 * A task posted to a view, chosen by [kind]: 2 hands [value], a frame time, to [callback].
 */
class DrawCallbackTask(private val callback: Any, private val value: Any?, private val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            2 -> (callback as (Int) -> Unit)(value as Int)
            else -> throw IllegalArgumentException("No draw task of kind $kind")
        }
    }
}
