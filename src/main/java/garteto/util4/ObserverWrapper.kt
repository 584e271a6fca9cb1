package garteto.util4

import garteto.a2.p
import garteto.beautify6.MediatorSourceCallback
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a MediatorSourceCallback so it can be registered as an observer.
 */
class ObserverWrapper(val callback: MediatorSourceCallback) : p<Any>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Equality and hash depend only on the callback. Two wrappers around the same callback count
     * as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other is p<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun i1(value: Any?) {
        callback(value)
    }
}
