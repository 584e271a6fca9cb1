package garteto.observers

import androidx.lifecycle.Observer

/**
 * Observers made from plain functions.
 */
object ObserverAdapters {
    /** Hands each value that it observes to [function]. */
    class FunctionObserverAdapter(val function: (Any?) -> Unit) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            function(value)
        }
    }
}
