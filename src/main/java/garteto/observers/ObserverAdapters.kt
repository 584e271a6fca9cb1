package garteto.observers

import garteto.a2.p

/**
 * Observers made from plain functions.
 */
object ObserverAdapters {
    /** Hands each value that it observes to [function]. */
    class FunctionObserverAdapter(val function: (Any?) -> Unit) : p<Any?> {
        override fun i1(value: Any?) {
            function(value)
        }
    }
}
